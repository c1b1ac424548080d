/*
 * Builds questions from a random integer in [0, max). The question is its decimal text and the
 * answer is Integer.toBinaryString, e.g. 13 gives "13" and "1101". The no-argument forms use max
 * 255 and x 200.
 */
package fenmeren;

import java.util.Random;

public class BinaryQuestionGenerator implements QuestionGenerator {
    private Random r;

    public BinaryQuestionGenerator() {
        this((long)(Math.random()*Long.MAX_VALUE));
    }

    public BinaryQuestionGenerator(long seed) { 
        r = new Random(seed); 
    }

    @Override
    public Question getNewQuestion() { 
        return getNewQuestion(255); 
    }

    @Override
    public Question getNewQuestion(int max) {
        return  getNewQuestion(200, max);
    }

    public Question getNewQuestion(int x, int max) {
        int dec = r.nextInt(max);
        String q = ""+dec;
        String a = Integer.toBinaryString(dec);
        return new Question(q, a, x);
    }
}
