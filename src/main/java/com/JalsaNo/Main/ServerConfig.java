/*
 * Holds a table that maps a mobile country code and a list of mobile network codes to a server
 * record, which carries a URL, a login method and a soft-key flag. getServerConfigs builds the
 * whole table in one pass. It uses the shared codes field as a scratch buffer that addCollection
 * fills and that each entry then copies. Every entry's network-code list ends with -1, and for
 * several countries -1 is the only element. Some entries reuse one ServerRecord object, so entries
 * are not all independent of each other.
 */
package com.JalsaNo.Main;

import java.util.ArrayList;

public class ServerConfig {

    public enum ELoginMethod { LOGIN_METHOD_USERNAME, LOGIN_METHOD_IMSI_AS_USERNAME }

    /**
     * Non-static inner class, so each instance needs an enclosing ServerConfig, which
     * getServerConfigs supplies as this. The one- and two-argument constructors default the login
     * method to LOGIN_METHOD_USERNAME and the soft-key flag to false.
     */
    public class ServerRecord {
        private String serverUrl;
        private ELoginMethod loginMethod;
        private boolean configureSoftKey;

        public ServerRecord(String serverUrl) {
            this.serverUrl = serverUrl;
            this.loginMethod = ELoginMethod.LOGIN_METHOD_USERNAME;
            this.configureSoftKey = false;
        }

        public ServerRecord(String serverUrl, ELoginMethod loginMethod) {
            this.serverUrl = serverUrl;
            this.loginMethod = loginMethod;
            this.configureSoftKey = false;
        }

        public ServerRecord(String serverUrl, ELoginMethod loginMethod, boolean configureSoftKey) {
            this.serverUrl = serverUrl;
            this.loginMethod = loginMethod;
            this.configureSoftKey = configureSoftKey;
        }

        public ELoginMethod getLoginMethod() {
            return loginMethod;
        }

        public String getServerUrl() {
            return serverUrl;
        }

        public boolean isConfigureSoftKey() {
            return configureSoftKey;
        }

        public void setConfigureSoftKey(boolean configureSoftKey) {
            this.configureSoftKey = configureSoftKey;
        }

        public void setLoginMethod(ELoginMethod loginMethod) {
            this.loginMethod = loginMethod;
        }

        public void setServerUrl(String serverUrl) {
            this.serverUrl = serverUrl;
        }
    }

    public String getServerInfo(int MCC, int MNC) {
       throw null;
    };

    public int mcc;
    /**
     * As built by getServerConfigs, this list ends with -1. The constructor, setter and getter
     * pass the list object itself, so a caller that changes it changes this entry.
     */
    public ArrayList<Integer> mnc;
    public ServerRecord server;

    /**
     * Leaves mnc and server null, so toString throws until both are set.
     */
    public ServerConfig() {
        this.mcc = 0;
        this.mnc = null;
        this.server = null;
    }

    /**
     * @param mcc    mobile country code
     * @param mnc    mobile network code
     * @param server record holding server data
     */
    public ServerConfig(int mcc, ArrayList<Integer> mnc, ServerRecord server) {
        this.mcc = mcc;
        this.mnc = mnc;
        this.server = server;
    }

    public void setMcc(int mcc) {
        this.mcc = mcc;
    }

    public void setMnc(ArrayList<Integer> mnc) {
        this.mnc = mnc;
    }

    public void setServer(ServerRecord server) {
        this.server = server;
    }

    public int getMcc() {
        return mcc;
    }

    public ArrayList<Integer> getMnc() {
        return mnc;
    }

    public ServerRecord getServer() {
        return server;
    }

    /**
     * Scratch buffer reused across entries and across calls to getServerConfigs; entries never
     * hold it directly but take a copy.
     */
    public final ArrayList<Integer> codes = new ArrayList<>();

    // Appends codes to the shared list; a group ends with -1 and is cleared before the next one starts.
    private void addCollection(ArrayList<Integer> curr, boolean isgroup, int... codeList) {
        // A trailing -1 means the previous call closed a group, so the buffer is reset first.
        // Calls with isgroup false leave no marker, and later calls append to them. Example: after
        // a closing call with 2 the buffer is [2, -1]; the next call with 777, 1 clears it and
        // leaves [777, 1, -1].
        if (codes.size() > 0 && codes.get(codes.size()-1) == -1)
            codes.clear();
        for (int i = 0; i < codeList.length; i++) codes.add(codeList[i]);
        // The marker is what tells the next call to clear, so leaving it off a closing call would
        // merge two entries' codes.
        if (isgroup) codes.add(-1);
    }

    /**
     * Builds a fresh list on each call. Country codes 425, 262, 460 and 655 each appear twice with
     * different network codes, so the country code alone does not pick one entry.
     */
    public ArrayList<ServerConfig> getServerConfigs() {
        ArrayList<ServerConfig> theServerConfigList = new ArrayList<>();

        // One list object shared by the entries for 214, 234, 404 and 405.
        ArrayList<Integer> mncAllAny = new ArrayList<Integer>();
        mncAllAny.add(-1);
        // Shared by the entries for 310, 311, 316 and 704, so a setter call on it through any one
        // of them changes all four.
        ServerRecord theQa = new ServerRecord("qa-server.example");

        // mcc, mnc, Url
        theServerConfigList.add(new ServerConfig(214, mncAllAny, new ServerRecord("203.0.113.10")));

        addCollection(codes, true, 2); //02
        // The copy is needed because the next addCollection clears and refills the buffer. Without
        // it, every entry would hold the same list, ending up with the last codes added.
        theServerConfigList.add(new ServerConfig(425, new ArrayList<Integer>(codes), new ServerRecord("172.29.4.105", ELoginMethod.LOGIN_METHOD_IMSI_AS_USERNAME, true)));

        addCollection(codes, true, 777, 1); //7771
        theServerConfigList.add(new ServerConfig(425, new ArrayList<Integer>(codes), new ServerRecord("192.168.4.5")));

        addCollection(codes, true, 2, 4, 9); //249
        theServerConfigList.add(new ServerConfig(262, new ArrayList<Integer>(codes), new ServerRecord("192.168.2.31")));

        addCollection(codes, true, 1, 6);
        theServerConfigList.add(new ServerConfig(262, new ArrayList<Integer>(codes), new ServerRecord("203.0.113.11")));

        theServerConfigList.add(new ServerConfig(234, mncAllAny , new ServerRecord("203.0.113.12")));

        addCollection(codes, true, 0);
        theServerConfigList.add(new ServerConfig(460, new ArrayList<Integer>(codes), new ServerRecord("172.16.0.11")));

        addCollection(codes, true, 1, 6);
        theServerConfigList.add(new ServerConfig(460, new ArrayList<Integer>(codes), new ServerRecord("203.0.113.13")));

        addCollection(codes, true, 10);
        theServerConfigList.add(new ServerConfig(655, new ArrayList<Integer>(codes), new ServerRecord("regional-server.example")));

        addCollection(codes, true, 1, 10);
        theServerConfigList.add(new ServerConfig(655, new ArrayList<Integer>(codes), new ServerRecord("192.168.171.50")));

        // These calls accumulate, and only the last call in this run passes true. The 310 entry
        // therefore gets 73 codes plus the -1 marker, a list of 74.
        addCollection(codes, false, 12, 13, 15, 16, 20);
        addCollection(codes, false, 30, 32, 34, 40, 50);
        addCollection(codes, false, 60, 70, 80, 90, 100);
        addCollection(codes, false, 110, 120, 130, 140, 150);
        addCollection(codes, false, 170, 260, 311, 320, 340);
        addCollection(codes, false, 350, 380, 390, 400, 410);
        addCollection(codes, false, 420, 430, 440, 450, 460);
        addCollection(codes, false, 470, 480, 490, 500, 510);
        addCollection(codes, false, 520, 530, 540, 560, 570);
        addCollection(codes, false, 590, 610, 620, 630, 640);
        addCollection(codes, false, 650, 670, 680, 690, 710);
        addCollection(codes, false, 740, 760, 770, 780, 790);
        addCollection(codes, false, 830, 840, 850, 870, 880);
        addCollection(codes, false, 890, 900, 910, 940, 950);
        addCollection(codes, true, 960, 970, 999);

        theServerConfigList.add(new ServerConfig(310, new ArrayList<Integer>(codes), theQa));

        // Same pattern: 5 + 5 + 5 + 6 + 5 gives 26 codes for 311, plus the marker.
        addCollection(codes, false, 0, 10, 20, 30, 40);
        addCollection(codes, false, 50, 70, 80, 90, 110);
        addCollection(codes, false, 120, 130, 140, 150, 160);
        addCollection(codes, false, 170, 180, 190, 200, 210, 250);
        addCollection(codes, true, 260, 270, 290, 330, 370);
        theServerConfigList.add(new ServerConfig(311, new ArrayList<Integer>(codes), theQa));

        addCollection(codes, true, 10, 11);
        theServerConfigList.add(new ServerConfig(316, new ArrayList<Integer>(codes), theQa));

        addCollection(codes, true, 1,2,3,4);
        theServerConfigList.add(new ServerConfig(704, new ArrayList<Integer>(codes), theQa));

        theServerConfigList.add(new ServerConfig(404, mncAllAny, new ServerRecord("10.42.57.131")));

        theServerConfigList.add(new ServerConfig(405, mncAllAny, new ServerRecord("10.42.57.131")));

        // The buffer now holds [1, 2, 3, 4, -1], so a second call starts with a clear and builds
        // the same table.
        return theServerConfigList;
    }

    @Override
    public String toString() {
        // The middle number is the list size including the -1 marker, so the 316 entry, with codes
        // 10 and 11, prints 316,3 followed by the QA URL.
        return mcc + "," + mnc.size() + "," + server.getServerUrl();
    }
}
