/*
 * Checks the model's rules on their own, calling its methods directly with no view, listener or
 * timer: how answers are matched, how questions stack and drop when one below is cleared, where a
 * new question starts, and when a finished message is removed.
 */
package fenmeren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The rules that the jobs rest on.
 */
class RulesTest {
    private final BinaryModel model = new BinaryModel(3, 8, 800 / 3, 500 / 8);

    @Test
    void isCorrectIgnoresSpacesAndLeadingZeroes() {
        // Spaces and leading zeroes are ignored, so " 00 1 01 " matches "101" while "0111" (7)
        // does not, and "0000" matches "0".
        Question five = new Question("5", "101", 0);
        assertTrue(five.isCorrect(" 00 1 01 "));
        assertFalse(five.isCorrect("0111"));
        assertTrue(new Question("0", "0", 0).isCorrect("0000"));
    }

    /** Moves the questions 7.5 s, long enough for any of them to land. */
    private void settle() {
        for (int n = 0; n < 750; n++)
            model.moveQuestions(10);
    }

    @Test
    void clearingAStackedQuestionLowersTheOnesAboveIt() {
        Question bottom = model.questionlist.get(0);
        // With rows of 62, the first question lands at row 6 and the second stacks above it at row
        // 5 (310).
        settle();
        model.addNewQuestion(0);
        Question upper = model.questionlist.get(3);
        settle();
        assertEquals(5 * model.brickheight, upper.y);

        for (char c : bottom.answer.toCharArray())
            model.addDigit(c);
        // A question cleared after landing scores its digit count once, and the one above drops a
        // row to 372 and stays stopped.
        model.checkAnswer();
        assertFalse(model.questionlist.contains(bottom));
        assertEquals(bottom.answer.length(), model.getScore());
        assertEquals(6 * model.brickheight, upper.y);
        assertTrue(upper.hasStopped());

        model.addNewQuestion(0);
        Question next = model.questionlist.get(model.questionlist.size() - 1);
        settle();
        assertEquals(5 * model.brickheight, next.y);
    }

    @Test
    void aNewQuestionOverOneInItsColumnIsLiftedARow() {
        model.addNewQuestion(0);
        // Column 0 already holds a question at y 0, so the new one starts a row higher, at −62.
        assertEquals(-model.brickheight, model.questionlist.get(3).y);
    }

    @Test
    void aFinishedMessageLeavesOnTheNextUpdate() {
        MessageUnit message = new MessageUnit("Correct!", 0, 0);
        model.unitlist.add(message);
        // One step leaves the message in the list; only after its size falls to zero does the next
        // update remove it.
        message.actionPerformed(null);
        model.update(10);
        assertTrue(model.unitlist.contains(message));
        while (message.size > 0)
            message.actionPerformed(null);
        model.update(10);
        assertFalse(model.unitlist.contains(message));
    }
}
