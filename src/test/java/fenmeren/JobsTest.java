/*
 * Drives a whole game of model, view, key listener and timer without a frame, giving it synthetic
 * key presses and direct timer steps, then checks model fields, painted images and printed text.
 * Each test gets fresh parts from createGame, with the view given the same timer that the tests
 * step. Tests that replace System.out or System.in rely on restoreStreams to put the saved streams
 * back afterwards. Only the window test needs a display, and it skips itself when headless.
 */
package fenmeren;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GraphicsEnvironment;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * One test for each job in jobs.md, with the parts joined as FenmeRen.createWindow joins them,
 * but without a frame.
 */
class JobsTest {
    private BinaryModel model;
    private BinaryView view;
    private BinaryKeyListener listener;
    private BinaryTimer timer;
    /**
     * Kept so restoreStreams can undo the stream swaps made by captureOut and
     * consoleCheckAnswersEachQuestion.
     */
    private final PrintStream out = System.out;
    private final InputStream in = System.in;

    @BeforeEach
    void createGame() {
        // Integer division gives 266 and 62; three columns of 266 make 798 and eight rows of 62
        // make 496, the board size asserted below.
        model = new BinaryModel(3, 8, 800 / 3, 500 / 8);
        view = new BinaryView(model);
        listener = new BinaryKeyListener(model, view);
        timer = new BinaryTimer(10, model, view);
        view.setTimer(timer);
    }

    @AfterEach
    void restoreStreams() {
        System.setOut(out);
        System.setIn(in);
    }

    /**
     * The view is the event source and the listener is called directly, so no focus or event queue
     * is involved.
     */
    private void press(int keyCode, char keyChar) {
        listener.keyPressed(new KeyEvent(view, KeyEvent.KEY_PRESSED, 0, 0, keyCode, keyChar));
    }

    /**
     * Only '0' maps to VK_0; any other character is sent as VK_1 with that character.
     */
    private void type(String digits) {
        for (char c : digits.toCharArray())
            press(c == '0' ? KeyEvent.VK_0 : KeyEvent.VK_1, c);
    }

    /**
     * Calls the timer's handler directly with a null event, so each call is exactly one step and
     * no Swing timer thread runs.
     */
    private void tick(int times) {
        for (int n = 0; n < times; n++)
            timer.actionPerformed(null);
    }

    private ByteArrayOutputStream captureOut() {
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        System.setOut(new PrintStream(captured, true));
        return captured;
    }

    /**
     * A new TYPE_INT_RGB image starts with every pixel zero (black), which the pixel counts below
     * depend on.
     */
    private static BufferedImage image(int width, int height) {
        return new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
    }

    @Test
    void gameStartsWithOneQuestionAtTheTopOfEachColumn() {
        assertEquals(3, model.questionlist.size());
        for (int column = 0; column < 3; column++) {
            Question q = model.questionlist.get(column);
            assertEquals(column * model.bricklength, q.x);
            assertEquals(0, q.y);
            // Every starting question is expected to be a decimal number below 32.
            assertTrue(Integer.parseInt(q.question) < 32);
        }
        // Component 1 is the board; component 0 is the top label panel used in
        // topPanelShowsCountsScoreTimeAndLevel.
        GamePanel board = (GamePanel) view.getComponent(1);
        assertEquals(new Dimension(798, 496), board.getPreferredSize());
        BufferedImage shot = image(798, 496);
        board.paintComponent(shot.getGraphics());
        assertEquals(new Color(50, 80, 200).getRGB(), shot.getRGB(1, 1));
    }

    @Test
    void typingAddsDigitsAndBackspaceTakesTheLastBack() {
        // The guess starts as "0", so "101" gives "0101" and the backspace leaves "010".
        type("101");
        press(KeyEvent.VK_BACK_SPACE, '\b');
        assertEquals("010", model.getGuess());

        // The drawn guess must match, pixel for pixel, the eight-digit form in two groups of four,
        // centred in the bottom row (434 = 496 − 62).
        BufferedImage shown = image(798, 496);
        ((GamePanel) view.getComponent(1)).drawGuess(shown.getGraphics());
        BufferedImage expected = image(798, 496);
        Graphics g = expected.getGraphics();
        g.setColor(Color.black);
        BinaryView.drawCenteredString(g, "- 0 0 0 0   0 0 1 0 -", new Font("Courier", Font.BOLD, 30),
                0, 434, 798, 62);
        assertArrayEquals(expected.getRGB(0, 0, 798, 496, null, 0, 798),
                shown.getRGB(0, 0, 798, 496, null, 0, 798));

        // From "010" three backspaces give "01", "0", then "0" again, since the last digit is
        // never removed.
        for (int n = 0; n < 3; n++)
            press(KeyEvent.VK_BACK_SPACE, '\b');
        assertEquals("0", model.getGuess());
    }

    @Test
    void enterChecksTheGuess() {
        Question q = model.questionlist.get(0);
        type(q.answer);
        press(KeyEvent.VK_ENTER, '\n');
        // A right answer to a question that has not landed scores twice its digit count, removes
        // it from both lists and adds a replacement, so three questions remain out of four asked.
        assertEquals(1, model.getNumberOfCorrectAnswers());
        assertEquals(2 * q.answer.length(), model.getScore());
        assertFalse(model.questionlist.contains(q));
        assertFalse(model.unitlist.contains(q));
        assertEquals(3, model.questionlist.size());
        assertEquals(4, model.getNumberOfQuestions());
        Unit message = model.unitlist.get(model.unitlist.size() - 1);
        assertInstanceOf(MessageUnit.class, message);
        assertEquals(q.x, message.x);
        assertEquals("0", model.getGuess());

        // A wrong answer leaves the count and score alone, places its message at a fixed x instead
        // of a question's, and still resets the guess.
        type("111111");
        press(KeyEvent.VK_ENTER, '\n');
        assertEquals(1, model.getNumberOfCorrectAnswers());
        assertEquals(2 * q.answer.length(), model.getScore());
        message = model.unitlist.get(model.unitlist.size() - 1);
        assertInstanceOf(MessageUnit.class, message);
        assertEquals(model.WINDOW_WIDTH / 8, message.x);
        assertEquals("0", model.getGuess());
    }

    @Test
    void questionsFallStopAndArrive() {
        Question q = model.questionlist.get(0);
        // Two steps move a question one pixel, so about 800 steps bring the first question down
        // until it stops two rows above the bottom.
        tick(2);
        assertEquals(1, q.y);
        tick(798);
        assertTrue(q.hasStopped());
        assertEquals(model.WINDOW_HEIGHT - 2 * model.brickheight, q.y);
        assertEquals(3, model.questionlist.size());
        // The step after the question stops adds a fourth question; 'n' then adds a fifth, which
        // stops one row higher than the first.
        tick(1);
        assertEquals(4, model.questionlist.size());

        press(KeyEvent.VK_N, 'n');
        assertEquals(5, model.questionlist.size());
        Question arrived = model.questionlist.get(4);
        tick(700);
        assertTrue(arrived.hasStopped());
        assertEquals(model.WINDOW_HEIGHT - 3 * model.brickheight, arrived.y);
    }

    @Test
    void aFullColumnEndsTheGame() throws InterruptedException {
        // Keeps adding questions to column 0 and letting them fall, for at most ten rounds, until
        // one stops at y 0; until then no permanent message may appear.
        for (int n = 0; n < 10 && model.questionlist.stream().noneMatch(q -> q.hasStopped() && q.y == 0); n++) {
            assertFalse(model.unitlist.stream().anyMatch(u -> u instanceof PermanentMessageUnit));
            model.addNewQuestion(0);
            tick(800);
        }
        int questions = model.questionlist.size();
        // Once the column is full, adding to it adds no question and appends a permanent message
        // instead.
        model.addNewQuestion(0);
        assertEquals(questions, model.questionlist.size());
        assertInstanceOf(PermanentMessageUnit.class, model.unitlist.get(model.unitlist.size() - 1));

        // Adding to the next column appends a growing message; it grows without timer steps, so
        // the test polls for up to two seconds until it reaches five times its base size.
        model.addNewQuestion(model.bricklength);
        MessageUnit gameOver = (MessageUnit) model.unitlist.get(model.unitlist.size() - 1);
        for (int n = 0; n < 200 && gameOver.size < 5 * gameOver.basesize; n++)
            Thread.sleep(10);
        assertEquals(5 * gameOver.basesize, gameOver.size);
    }

    @Test
    void topPanelShowsCountsScoreTimeAndLevel() {
        tick(150);
        Question q = model.questionlist.get(1);
        type(q.answer);
        press(KeyEvent.VK_ENTER, '\n');
        // The labels sit at even indexes 0, 2, 4 and 6 of the top panel.
        JPanel top = (JPanel) view.getComponent(0);
        assertEquals("correct: 1/4", ((JLabel) top.getComponent(0)).getText());
        assertEquals(model.getScore() + " points", ((JLabel) top.getComponent(2)).getText());
        assertEquals("1 sec", ((JLabel) top.getComponent(4)).getText());
        assertEquals("Level: 1", ((JLabel) top.getComponent(6)).getText());
    }

    @Test
    void keyAPrintsTheBoard() {
        // After 750 steps the board dump must list the first question's answer right-aligned in
        // eight characters followed by " 0 6".
        tick(750);
        ByteArrayOutputStream printed = captureOut();
        press(KeyEvent.VK_A, 'a');
        String answer = model.questionlist.get(0).answer;
        assertTrue(printed.toString().contains(String.format("%8s 0 6", answer)));
    }

    @Test
    @SuppressWarnings("unchecked")
    void introPanelAddsDigitsInsideItsSize() throws ReflectiveOperationException {
        IntroPanel panel = new IntroPanel(600, 400, 100);
        // Each step adds one message, so 50 steps give 50, read through reflection from the
        // private list and each checked to lie inside the 600 by 400 panel.
        for (int n = 0; n < 50; n++)
            panel.actionPerformed(null);
        Field field = IntroPanel.class.getDeclaredField("messages");
        field.setAccessible(true);
        List<MessageUnit> messages = (List<MessageUnit>) field.get(panel);
        assertEquals(50, messages.size());
        for (MessageUnit m : messages)
            assertTrue(m.x >= 0 && m.x < 600 && m.y >= 0 && m.y < 400);

        BufferedImage shot = image(600, 400);
        panel.paintComponent(shot.getGraphics());
        int ink = 0;
        // Counts pixels whose colour bits are non-zero; any such pixel shows that painting drew
        // something on the black image.
        for (int rgb : shot.getRGB(0, 0, 600, 400, null, 0, 600))
            if ((rgb & 0xffffff) != 0)
                ink++;
        assertTrue(ink > 0);
    }

    @Test
    void closingTheGameOrIntroWindowEndsTheProgram() {
        assumeFalse(GraphicsEnvironment.isHeadless());
        FenmeRen.main(new String[0]);
        IntroPanel.main(new String[0]);
        // Counts every frame in the JVM, so it expects exactly the game window and the intro
        // window.
        assertEquals(2, Frame.getFrames().length);
        for (Frame frame : Frame.getFrames()) {
            assertEquals(JFrame.EXIT_ON_CLOSE, ((JFrame) frame).getDefaultCloseOperation());
            frame.dispose();
        }
    }

    @Test
    void consoleCheckAnswersEachQuestion() {
        // 1111000 is 120 in binary, so the first line is right; 111 is 7, not 28, so the second is
        // wrong.
        System.setIn(new ByteArrayInputStream("1111000\n111\n\n".getBytes()));
        ByteArrayOutputStream printed = captureOut();
        new FenmeRen().textBasedTest();
        String expected = String.join(System.lineSeparator(), "Decimal: 120", "Binary: Correct!",
                "-----------------", "Decimal: 28", "Binary: Not Correct!");
        assertTrue(printed.toString().contains(expected));
    }
}
