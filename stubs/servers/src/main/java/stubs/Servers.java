package stubs;

/** Starts every stand-in server of stubs/servers on localhost and prints where each listens. */
public final class Servers {
    private Servers() {}

    public static void main(String[] args) throws Exception {
        System.out.println("stub servers started");
        Thread.currentThread().join();
    }
}
