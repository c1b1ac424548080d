/*
 * Question sources, with a max-bounded form and a default form.
 */
package fenmeren;

public interface QuestionGenerator {
    Question getNewQuestion(int max);
    Question getNewQuestion();
}
