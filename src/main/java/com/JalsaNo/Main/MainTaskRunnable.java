package com.JalsaNo.Main;

// Runs one of the JalsaNoMain tasks selected by its id.
public final class MainTaskRunnable implements Runnable {
    public final int taskId;
    public final JalsaNoMain mainContext;

    /**
     * mainContext is kept as given and passed to whichever method runs; it is not checked for null
     * here.
     */
    public MainTaskRunnable(int taskId, JalsaNoMain mainContext) {
        this.taskId = taskId;
        this.mainContext = mainContext;
    }

    @Override
    public final void run() {
        JalsaNoMain main = this.mainContext;
        // Ids 0 to 24 each select one static method of JalsaNoMain, and any other id,
        // negative ones included, runs the default. Ids are positional, so renumbering a case
        // changes what existing callers run.
        switch (taskId) {
            case 0 -> JalsaNoMain.u0(main);
            case 1 -> JalsaNoMain.r1(main);
            case 2 -> JalsaNoMain.R0(main);
            case 3 -> JalsaNoMain.Y(main);
            case 4 -> JalsaNoMain.W0(main);
            case 5 -> JalsaNoMain.r(main);
            case 6 -> JalsaNoMain.c0(main);
            case 7 -> JalsaNoMain.C(main);
            case 8 -> JalsaNoMain.u1(main);
            case 9 -> JalsaNoMain.Y0(main);
            case 10 -> JalsaNoMain.U1(main);
            case 11 -> JalsaNoMain.S0(main);
            case 12 -> JalsaNoMain.o1(main);
            case 13 -> JalsaNoMain.S1(main);
            case 14 -> JalsaNoMain.y(main);
            case 15 -> JalsaNoMain.j1(main);
            case 16 -> JalsaNoMain.X0(main);
            case 17 -> JalsaNoMain.x0(main);
            case 18 -> JalsaNoMain.F0(main);
            case 19 -> JalsaNoMain.A(main);
            case 20 -> JalsaNoMain.d1(main);
            case 21 -> JalsaNoMain.n1(main);
            case 22 -> JalsaNoMain.A1(main);
            case 23 -> JalsaNoMain.O(main);
            case 24 -> JalsaNoMain.E(main);
            default -> JalsaNoMain.i(main);
        }
    }
}
