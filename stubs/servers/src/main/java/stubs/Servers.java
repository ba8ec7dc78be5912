package stubs;

/** Starts every stand-in server of stubs/servers on localhost and prints where each listens. */
public final class Servers {
    private Servers() {}

    public static void main(String[] args) throws Exception {
        System.out.println("WFM/LW GraphQL: http://127.0.0.1:" + stubs.wfm.WfmServer.start(0) + "/graphql");
        System.out.println("provisioning http://127.0.0.1:" + stubs.provisioning.ProvisioningServer.start(8091) + "/Prov");
        System.out.println("update http://127.0.0.1:" + stubs.provisioning.UpdateServer.start(8092) + "/android");
        System.out.println("archiver http://127.0.0.1:" + stubs.archiver.ArchiverServer.start(8093));
        java.nio.file.Path users = java.nio.file.Paths.get("stubs/mt_core/users.txt");   // the archiver knows the PTT server's users
        if (java.nio.file.Files.exists(users)) stubs.archiver.ArchiverServer.setUsers(new String(java.nio.file.Files.readAllBytes(users)));
        System.out.println("keep-alive: 127.0.0.1:" + stubs.keepalive.KeepAliveServer.start(0));
        System.out.println("stub servers started");
        Thread.currentThread().join();
    }
}
