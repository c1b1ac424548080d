/*
 * Starts the game by building the model, view, key listener and timer and showing them in a frame.
 * textBasedTest is a console quiz that uses the same question logic.
 */
package fenmeren;

import java.util.Scanner;

import javax.swing.JFrame;

public class FenmeRen {
    public static void main(String[] args) {
        FenmeRen game = new FenmeRen();
        game.createWindow();
    }

    public void textBasedTest() {
        QuestionGenerator generator = new BinaryQuestionGenerator(0);
        String input = "!";
        Scanner sc = new Scanner(System.in);
        // Seed 0 repeats the same numbers on each run. An empty line ends the loop, but that empty
        // answer is still checked first.
        while (!input.equals("")) {
            Question q = generator.getNewQuestion();
            System.out.println("-----------------");
            System.out.println("Decimal: " + q.question);
            System.out.print("Binary: ");
            input = sc.nextLine();
            boolean correct = q.isCorrect(input);
            if (correct)
                System.out.println("Correct!");
            else
                System.out.println("Not Correct!");
        }
    }

    private void createWindow() {
        int xdim = 3;
        int ydim = 8;
        int width = 800;
        int height = 500;
        // Bricks are 800 / 3 = 266 by 500 / 8 = 62 pixels, so the play area is 798 by 496.
        BinaryModel model = new BinaryModel(xdim, ydim, width / xdim, height / ydim);
        BinaryView view = new BinaryView(model);
        BinaryKeyListener listener = new BinaryKeyListener(model, view);
        BinaryTimer timer = new BinaryTimer(10, model, view);
        // The view receives the timer before it starts, so the time label can show elapsed
        // seconds.
        view.setTimer(timer);
        timer.start();

        JFrame frame = new JFrame("Binary Challenge");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        frame.requestFocus();
        frame.addKeyListener(listener);
        frame.add(view);
        frame.pack();
        frame.setVisible(true);
    }
}
