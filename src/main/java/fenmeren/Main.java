/*
 * Alternate entry point that passes its arguments straight to FenmeRen.main.
 */
package fenmeren;

public class Main {
    public static void main(String[] args) {
        FenmeRen.main(args);
    }
}
