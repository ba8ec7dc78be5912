/*
 * Stand-in for the native PTT core libmt_core and the PTT server behind it (see README).
 *
 * It implements the `static native` methods that com.JalsaNo.Main.MTService declares and answers
 * each call through the Java callbacks the real core uses: MTService.core_ui_message_call_back
 * (what/arg1/arg2/obj as MTUIHandler reads them), MTService.core_set_current_talker,
 * MTService.core_set_my_id, MTService.iprs_ui_detail_log_message_cb and the MTService.iprs_audio_*_call_back
 * that drive the app's recorder and player. Every callback runs on the
 * calling thread; MTService queues the UI messages on the main looper.
 *
 * The "server" is a table of users and groups read from a text file (users.txt beside this file;
 * the path comes from the Java system property mt_core.users, the environment variable
 * MT_CORE_USERS, or stubs/mt_core/users.txt), or set by stubs.mtcore.PttServer.setUsers. The
 * other users' side (a talk burst, a message, a call towards the signed-in user) is played through
 * stubs.mtcore.PttServer.
 */
#define _GNU_SOURCE
#include <jni.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

#define MAX_USERS 64
#define MAX_GROUPS 32
#define MAX_MEMBERS 64
#define MAX_CONTACTS 128
#define MAX_DIALOGS 64
#define NAME_LEN 64
#define MAX_RIGHTS 32
#define URL_LEN 256
#define ROLE_WFM 63                 /* the WFM capability's role index, also sent as message 663 */

/* what the server hands a user after sign-in: access rights (role index, value), server addresses */
typedef struct { long long id; char name[NAME_LEN]; char password[NAME_LEN]; int online;
                 int rights[MAX_RIGHTS][2]; int nrights; int has_servers; char servers[4][URL_LEN]; int imsi, im; } user_t;
typedef struct { long long id; int type; char name[NAME_LEN]; long long members[MAX_MEMBERS]; int nmembers; } group_t;
typedef struct { long long id; char name[NAME_LEN]; } contact_t;
typedef struct { long long target; int type; char last[256]; } dialog_t;   /* last: the text last sent there */

/* UI states (MTUIHandler what 16) */
enum { ST_OFFLINE = 0, ST_ACQUIRING = 3, ST_CONNECTING = 4, ST_SYNC = 5, ST_ONLINE = 6, ST_DND = 8, ST_NO_NETWORK = 9 };
/* UI events (coreOnUIEvent) */
enum { UIE_ACTIVITY = 0, UIE_PTT_PRESS = 1, UIE_PTT_RELEASE = 2, UIE_MOVE_TO = 6, UIE_END_CALL = 9, UIE_SELECT_CONTACT = 21,
       UIE_ACCEPT_CALL = 28, UIE_REJECT_CALL = 29, UIE_ACCEPT_ALERT = 32, UIE_IGNORE_ALERT = 33 };
#define SESSION_PRIVATE 6

static pthread_mutex_t lock = PTHREAD_RECURSIVE_MUTEX_INITIALIZER_NP;

static user_t users[MAX_USERS];
static int nusers;
static int last_timer;
static group_t all_groups[MAX_GROUPS];
static int nall_groups;

/* the signed-in user's view */
static int initialized;
static int me = -1;                 /* index in users, -1 when signed out */
static int state = ST_OFFLINE;
static int network_lost;
static int gsm_call;
static int dnd;
static group_t *groups[MAX_GROUPS]; /* the groups the user is a member of, in list order */
static int ngroups;
static contact_t contacts[MAX_CONTACTS];
static int ncontacts;
static int active_group = -1;       /* the group PTT talks to */
static int selected_contact = -1;
static long long private_peer;      /* the other side of a private call, 0 none */
static int in_call;                 /* a session (group or private) is up */
static long long floor_holder;      /* who talks now, 0 nobody */
static long long pending_call;      /* an incoming private call waiting for an answer */
static long long pending_alert;     /* an incoming alert waiting for an answer */
static dialog_t dialogs[MAX_DIALOGS];
static int ndialogs;
static long long next_message_id = 1;
static int sos_state;
static int sent_messages;
static int keepalive_count;
static int record_frames;
static int position_ready_count;
static int settings_private_idle = 30, settings_initial_state, settings_debug, settings_fg_on_call, settings_old_sos, settings_dnd_persist;
static int gps_on, gps_capable;
static char last_sos_data[256];
static char users_path[512];

/* ------------------------------------------------------------------ Java classes and callbacks */
static JavaVM *jvm;
static jclass cls_service, cls_group, cls_contact, cls_dialog, cls_message;
static jmethodID m_ui, m_talker, m_my_id, m_log, m_right, m_servers;

static int cache_classes(JNIEnv *env) {
    if (cls_service) return 1;
    jclass c;
    if (!(c = (*env)->FindClass(env, "com/JalsaNo/Main/MTService"))) return 0;
    cls_service = (*env)->NewGlobalRef(env, c);
    if (!(c = (*env)->FindClass(env, "com/JalsaNo/Util/MTJavaGroup"))) return 0;
    cls_group = (*env)->NewGlobalRef(env, c);
    if (!(c = (*env)->FindClass(env, "com/JalsaNo/Util/MTJavaContact"))) return 0;
    cls_contact = (*env)->NewGlobalRef(env, c);
    if (!(c = (*env)->FindClass(env, "com/JalsaNo/Util/MTJavaDialogInfo"))) return 0;
    cls_dialog = (*env)->NewGlobalRef(env, c);
    if (!(c = (*env)->FindClass(env, "com/JalsaNo/Util/MTJavaMessage"))) return 0;
    cls_message = (*env)->NewGlobalRef(env, c);
    m_ui = (*env)->GetStaticMethodID(env, cls_service, "core_ui_message_call_back", "(IIILjava/lang/Object;)V");
    m_talker = (*env)->GetStaticMethodID(env, cls_service, "core_set_current_talker", "(JLjava/lang/String;IJLjava/lang/String;ZZ)V");
    m_my_id = (*env)->GetStaticMethodID(env, cls_service, "core_set_my_id", "(J)V");
    m_log = (*env)->GetStaticMethodID(env, cls_service, "iprs_ui_detail_log_message_cb", "(Ljava/lang/String;)V");
    m_right = (*env)->GetStaticMethodID(env, cls_service, "core_set_access_right", "(II)V");
    m_servers = (*env)->GetStaticMethodID(env, cls_service, "core_set_server_info",
                                          "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;ZZ)V");
    return m_ui && m_talker && m_my_id && m_log && m_right && m_servers;
}

/* A callback that threw is reported and cleared, so that the core goes on with a clean JNI state. */
static void check(JNIEnv *env) {
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionDescribe(env);
        (*env)->ExceptionClear(env);
    }
}

static void ui(JNIEnv *env, int what, int arg1, int arg2, jobject obj) {
    if (!cls_service) return;
    (*env)->CallStaticVoidMethod(env, cls_service, m_ui, what, arg1, arg2, obj);
    check(env);
    if (obj) (*env)->DeleteLocalRef(env, obj);
}

static jobject box_bool(JNIEnv *env, int b) {
    jclass c = (*env)->FindClass(env, "java/lang/Boolean");
    jmethodID m = (*env)->GetStaticMethodID(env, c, "valueOf", "(Z)Ljava/lang/Boolean;");
    jobject r = (*env)->CallStaticObjectMethod(env, c, m, (jboolean) (b != 0));
    check(env);
    return r;
}

static jobject box_int(JNIEnv *env, int v) {
    jclass c = (*env)->FindClass(env, "java/lang/Integer");
    jmethodID m = (*env)->GetStaticMethodID(env, c, "valueOf", "(I)Ljava/lang/Integer;");
    jobject r = (*env)->CallStaticObjectMethod(env, c, m, v);
    check(env);
    return r;
}

static jobject box_long(JNIEnv *env, long long v) {
    jclass c = (*env)->FindClass(env, "java/lang/Long");
    jmethodID m = (*env)->GetStaticMethodID(env, c, "valueOf", "(J)Ljava/lang/Long;");
    jobject r = (*env)->CallStaticObjectMethod(env, c, m, (jlong) v);
    check(env);
    return r;
}

static void log_core(JNIEnv *env, const char *fmt, ...) __attribute__((format(printf, 2, 3)));
static void log_core(JNIEnv *env, const char *fmt, ...) {
    char buf[512];
    va_list ap;
    va_start(ap, fmt);
    vsnprintf(buf, sizeof buf, fmt, ap);
    va_end(ap);
    if (!cls_service) return;
    jstring s = (*env)->NewStringUTF(env, buf);
    (*env)->CallStaticVoidMethod(env, cls_service, m_log, s);
    check(env);
    (*env)->DeleteLocalRef(env, s);
}

static void set_state(JNIEnv *env, int s) {
    state = s;
    ui(env, 16, s, 0, NULL);
}

/* ------------------------------------------------------------------ the user table */
static int find_user(long long id) {
    for (int i = 0; i < nusers; i++) if (users[i].id == id) return i;
    return -1;
}

static int find_user_by_name(const char *name) {
    for (int i = 0; i < nusers; i++) if (strcmp(users[i].name, name) == 0) return i;
    /* a numeric login is the user id */
    char *end;
    long long id = strtoll(name, &end, 10);
    return (*name && !*end) ? find_user(id) : -1;
}

static const char *user_name(long long id) {
    int u = find_user(id);
    if (u >= 0) return users[u].name;
    for (int i = 0; i < ncontacts; i++) if (contacts[i].id == id) return contacts[i].name;
    return "";
}

static int user_online(long long id) {
    int u = find_user(id);
    return u >= 0 && users[u].online;
}

static void parse_users(const char *text) {
    nusers = 0;
    nall_groups = 0;
    const char *p = text;
    while (*p) {
        char line[1024];
        size_t n = strcspn(p, "\n");
        if (n >= sizeof line) n = sizeof line - 1;
        memcpy(line, p, n);
        line[n] = 0;
        p += n;
        if (*p == '\n') p++;
        char *save, *tok = strtok_r(line, " \t\r", &save);
        if (!tok || *tok == '#') continue;
        if (strcmp(tok, "user") == 0 && nusers < MAX_USERS) {
            char *id = strtok_r(NULL, " \t\r", &save), *name = strtok_r(NULL, " \t\r", &save), *pw = strtok_r(NULL, " \t\r", &save);
            char *flag = strtok_r(NULL, " \t\r", &save);
            if (!id || !name || !pw) continue;
            user_t *u = &users[nusers++];
            u->id = strtoll(id, NULL, 10);
            snprintf(u->name, NAME_LEN, "%s", name);
            snprintf(u->password, NAME_LEN, "%s", pw);
            u->online = !(flag && strcmp(flag, "offline") == 0);
            u->nrights = u->has_servers = 0;
        } else if (strcmp(tok, "right") == 0) {
            char *id = strtok_r(NULL, " \t\r", &save), *role = strtok_r(NULL, " \t\r", &save), *value = strtok_r(NULL, " \t\r", &save);
            int i = id ? find_user(strtoll(id, NULL, 10)) : -1;
            if (i < 0 || !role || !value || users[i].nrights >= MAX_RIGHTS) continue;
            users[i].rights[users[i].nrights][0] = atoi(role);
            users[i].rights[users[i].nrights++][1] = atoi(value);
        } else if (strcmp(tok, "server") == 0) {
            char *id = strtok_r(NULL, " \t\r", &save), *f[6];
            int i = id ? find_user(strtoll(id, NULL, 10)) : -1, k;
            for (k = 0; k < 6 && (f[k] = strtok_r(NULL, " \t\r", &save)); k++) {}
            if (i < 0 || k < 6) continue;
            for (k = 0; k < 4; k++) snprintf(users[i].servers[k], URL_LEN, "%s", strcmp(f[k], "-") == 0 ? "" : f[k]);
            users[i].imsi = atoi(f[4]);
            users[i].im = atoi(f[5]);
            users[i].has_servers = 1;
        } else if (strcmp(tok, "group") == 0 && nall_groups < MAX_GROUPS) {
            char *id = strtok_r(NULL, " \t\r", &save), *type = strtok_r(NULL, " \t\r", &save), *name = strtok_r(NULL, " \t\r", &save);
            if (!id || !type || !name) continue;
            group_t *g = &all_groups[nall_groups++];
            g->id = strtoll(id, NULL, 10);
            g->type = atoi(type);
            snprintf(g->name, NAME_LEN, "%s", name);
            g->nmembers = 0;
            char *m;
            while ((m = strtok_r(NULL, " \t\r", &save)) && g->nmembers < MAX_MEMBERS)
                g->members[g->nmembers++] = strtoll(m, NULL, 10);
        }
    }
}

static int load_users_file(const char *path) {
    FILE *f = fopen(path, "r");
    if (!f) return 0;
    static char text[65536];
    size_t n = fread(text, 1, sizeof text - 1, f);
    fclose(f);
    text[n] = 0;
    parse_users(text);
    snprintf(users_path, sizeof users_path, "%s", path);
    return 1;
}

static int group_has(const group_t *g, long long id) {
    for (int i = 0; i < g->nmembers; i++) if (g->members[i] == id) return 1;
    return 0;
}

static int group_index_by_id(long long id) {
    for (int i = 0; i < ngroups; i++) if (groups[i]->id == id) return i;
    return -1;
}

/* The app counts groups from 1 (0 = no group); groups[] counts from 0. */
#define GROUP_NO(i) ((i) + 1)
#define GROUP_AT(n) ((n) - 1)

static int contact_index(long long id) {
    for (int i = 0; i < ncontacts; i++) if (contacts[i].id == id) return i;
    return -1;
}

static int add_contact(long long id, const char *name) {
    int i = contact_index(id);
    if (i >= 0 || ncontacts >= MAX_CONTACTS) return i;
    contacts[ncontacts].id = id;
    snprintf(contacts[ncontacts].name, NAME_LEN, "%s", (name && *name) ? name : user_name(id));
    return ncontacts++;
}

/* The signed-in user's lists: the groups they are a member of, and every other user as a contact. */
static void build_lists(void) {
    long long my_id = users[me].id;
    ngroups = 0;
    for (int i = 0; i < nall_groups; i++)
        if (group_has(&all_groups[i], my_id)) groups[ngroups++] = &all_groups[i];
    ncontacts = 0;
    for (int i = 0; i < nusers; i++)
        if (i != me) add_contact(users[i].id, users[i].name);
    active_group = ngroups > 0 ? 0 : -1;
    selected_contact = -1;
    ndialogs = 0;
}

/* ------------------------------------------------------------------ Java value objects */
static void set_int(JNIEnv *env, jobject o, jclass c, const char *f, int v) {
    (*env)->SetIntField(env, o, (*env)->GetFieldID(env, c, f, "I"), v);
}
static void set_long(JNIEnv *env, jobject o, jclass c, const char *f, long long v) {
    (*env)->SetLongField(env, o, (*env)->GetFieldID(env, c, f, "J"), v);
}
static void set_bool(JNIEnv *env, jobject o, jclass c, const char *f, int v) {
    (*env)->SetBooleanField(env, o, (*env)->GetFieldID(env, c, f, "Z"), (jboolean) (v != 0));
}
static void set_string(JNIEnv *env, jobject o, jclass c, const char *f, const char *v) {
    jstring s = (*env)->NewStringUTF(env, v);
    (*env)->SetObjectField(env, o, (*env)->GetFieldID(env, c, f, "Ljava/lang/String;"), s);
    (*env)->DeleteLocalRef(env, s);
}
static jobject new_object(JNIEnv *env, jclass c) {
    return (*env)->NewObject(env, c, (*env)->GetMethodID(env, c, "<init>", "()V"));
}

static jobject make_group(JNIEnv *env, int i) {
    group_t *g = groups[i];
    jobject o = new_object(env, cls_group);
    set_int(env, o, cls_group, "State", 1);
    set_long(env, o, cls_group, "GroupId", g->id);
    set_string(env, o, cls_group, "DisplayName", g->name);
    set_int(env, o, cls_group, "IsSelected", i == active_group);
    set_int(env, o, cls_group, "Type", g->type);
    set_int(env, o, cls_group, "IsLargeGroup", g->nmembers > 50);
    set_int(env, o, cls_group, "IsAffiliatedGroup", 1);
    set_int(env, o, cls_group, "IsGroupMuted", 0);
    return o;
}

static jobject make_contact(JNIEnv *env, long long id, const char *name) {
    jobject o = new_object(env, cls_contact);
    set_long(env, o, cls_contact, "ContactId", id);
    set_string(env, o, cls_contact, "DisplayName", name);
    set_int(env, o, cls_contact, "State", user_online(id) ? 1 : 0);
    set_int(env, o, cls_contact, "IsSelected", selected_contact >= 0 && contacts[selected_contact].id == id);
    return o;
}

static jobjectArray group_array(JNIEnv *env) {
    jobjectArray a = (*env)->NewObjectArray(env, ngroups, cls_group, NULL);
    for (int i = 0; i < ngroups; i++) {
        jobject o = make_group(env, i);
        (*env)->SetObjectArrayElement(env, a, i, o);
        (*env)->DeleteLocalRef(env, o);
    }
    return a;
}

static jobjectArray contact_array(JNIEnv *env) {
    jobjectArray a = (*env)->NewObjectArray(env, ncontacts, cls_contact, NULL);
    for (int i = 0; i < ncontacts; i++) {
        jobject o = make_contact(env, contacts[i].id, contacts[i].name);
        (*env)->SetObjectArrayElement(env, a, i, o);
        (*env)->DeleteLocalRef(env, o);
    }
    return a;
}

static jobjectArray member_array(JNIEnv *env, const group_t *g) {
    jobjectArray a = (*env)->NewObjectArray(env, g->nmembers, cls_contact, NULL);
    for (int i = 0; i < g->nmembers; i++) {
        jobject o = make_contact(env, g->members[i], user_name(g->members[i]));
        (*env)->SetObjectArrayElement(env, a, i, o);
        (*env)->DeleteLocalRef(env, o);
    }
    return a;
}

/* ------------------------------------------------------------------ sessions and the floor */
static int signed_in(void) { return me >= 0 && state != ST_OFFLINE; }
static int reachable(void) { return signed_in() && !network_lost; }

static int session_type(void) { return private_peer ? SESSION_PRIVATE : (active_group >= 0 ? groups[active_group]->type : 0); }
static long long session_id(void) { return private_peer ? private_peer : (active_group >= 0 ? groups[active_group]->id : 0); }
static const char *session_name(void) { return private_peer ? user_name(private_peer) : (active_group >= 0 ? groups[active_group]->name : ""); }

static void talker(JNIEnv *env, long long id, const char *name, int type, long long sid, const char *sname, int is_me) {
    jstring n = (*env)->NewStringUTF(env, name), s = (*env)->NewStringUTF(env, sname);
    /* a burst (not a release) is logged in the call log */
    (*env)->CallStaticVoidMethod(env, cls_service, m_talker, (jlong) id, n, type, (jlong) sid, s,
                                 (jboolean) is_me, (jboolean) (id > 0));
    check(env);
    (*env)->DeleteLocalRef(env, n);
    (*env)->DeleteLocalRef(env, s);
}

/* MTService.iprs_audio_<name>_call_back(): the app's recorder and player, as the floor moves */
static void audio(JNIEnv *env, const char *name) {
    char m[64];
    snprintf(m, sizeof m, "iprs_audio_%s_call_back", name);
    jmethodID id = (*env)->GetStaticMethodID(env, cls_service, m, "()V");
    if (id) (*env)->CallStaticVoidMethod(env, cls_service, id);
    check(env);
}

static void release_floor(JNIEnv *env) {
    if (!floor_holder) return;
    audio(env, me >= 0 && floor_holder == users[me].id ? "stop_record" : "stop_play");
    floor_holder = 0;
    talker(env, 0, "", session_type(), session_id(), session_name(), 0);
}

static void end_call(JNIEnv *env, int reason) {
    release_floor(env);
    if (in_call) {
        in_call = 0;
        private_peer = 0;
        ui(env, 11, 0, 0, box_int(env, reason));
        ui(env, 13, 0, 0, box_bool(env, 0));
    }
}

static void set_my_id(JNIEnv *env, long long id) {
    (*env)->CallStaticVoidMethod(env, cls_service, m_my_id, (jlong) id);
    check(env);
}

/* What the server hands the user after sign-in: each access right by role index, the user's servers
   (when the users file names them), and the WFM capability (message 663; 0 without the WFM right). */
static void send_server_data(JNIEnv *env, const user_t *u) {
    int wfm = 0;
    for (int i = 0; i < u->nrights; i++) {
        (*env)->CallStaticVoidMethod(env, cls_service, m_right, u->rights[i][0], u->rights[i][1]);
        check(env);
        if (u->rights[i][0] == ROLE_WFM) wfm = u->rights[i][1];
    }
    if (u->has_servers) {
        jstring a[4];
        for (int k = 0; k < 4; k++) a[k] = (*env)->NewStringUTF(env, u->servers[k]);
        (*env)->CallStaticVoidMethod(env, cls_service, m_servers, a[0], a[1], a[2], a[3], (jboolean) (u->imsi != 0), (jboolean) (u->im != 0));
        check(env);
        for (int k = 0; k < 4; k++) (*env)->DeleteLocalRef(env, a[k]);
    }
    ui(env, 663, wfm, 0, NULL);
}

static const char *jstr(JNIEnv *env, jstring s, char *buf, size_t n) {
    buf[0] = 0;
    if (!s) return buf;
    const char *c = (*env)->GetStringUTFChars(env, s, NULL);
    snprintf(buf, n, "%s", c);
    (*env)->ReleaseStringUTFChars(env, s, c);
    return buf;
}

/* runs the statements under the core lock; a "break" leaves them early and still unlocks */
#define LOCKED(...) do { pthread_mutex_lock(&lock); do { __VA_ARGS__; } while (0); pthread_mutex_unlock(&lock); } while (0)
#define NATIVE(ret, name) JNIEXPORT ret JNICALL Java_com_JalsaNo_Main_MTService_##name

/* ------------------------------------------------------------------ life cycle and sign-in */
JNIEXPORT jint JNI_OnLoad(JavaVM *vm, void *reserved) {
    jvm = vm;
    return JNI_VERSION_1_6;
}

NATIVE(jboolean, coreInit)(JNIEnv *env, jclass c, jstring filesDir) {
    jboolean ok;
    LOCKED({
        ok = (jboolean) cache_classes(env);
        if (ok && nusers == 0) {
            /* the users file: system property mt_core.users, env MT_CORE_USERS, else the repository's */
            char path[512] = "";
            jclass sys = (*env)->FindClass(env, "java/lang/System");
            jmethodID gp = (*env)->GetStaticMethodID(env, sys, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
            jstring key = (*env)->NewStringUTF(env, "mt_core.users");
            jstring val = (*env)->CallStaticObjectMethod(env, sys, gp, key);
            check(env);
            jstr(env, val, path, sizeof path);
            if (!*path && getenv("MT_CORE_USERS")) snprintf(path, sizeof path, "%s", getenv("MT_CORE_USERS"));
            if (!*path) snprintf(path, sizeof path, "stubs/mt_core/users.txt");
            if (!load_users_file(path)) {
                char alt[600];
                snprintf(alt, sizeof alt, "../%s", path);
                load_users_file(alt);
            }
        }
        initialized = ok;
        log_core(env, "core init: %d users, %d groups from %s", nusers, nall_groups, users_path);
    });
    return ok;
}

NATIVE(jboolean, coreSignIn)(JNIEnv *env, jclass c, jstring juser, jstring jpw, jstring jserver) {
    char user[NAME_LEN], pw[NAME_LEN], server[256];
    jboolean ok = JNI_FALSE;
    jstr(env, juser, user, sizeof user);
    jstr(env, jpw, pw, sizeof pw);
    jstr(env, jserver, server, sizeof server);
    LOCKED({
        if (!initialized) break;
        if (network_lost) { set_state(env, ST_NO_NETWORK); break; }
        if (signed_in()) { set_state(env, state); ok = JNI_TRUE; break; }
        set_state(env, ST_ACQUIRING);
        set_state(env, ST_CONNECTING);
        int u = find_user_by_name(user);
        log_core(env, "sign in %s at %s", user, server);
        /* a denial: its reason, and the state back to offline */
        if (u < 0) { ui(env, 19, 2, 0, NULL); set_state(env, ST_OFFLINE); break; }          /* edrUnrecognized */
        if (strcmp(users[u].password, pw) != 0) { ui(env, 19, 7, 0, NULL); set_state(env, ST_OFFLINE); break; } /* edrAuthError */
        me = u;
        users[u].online = 1;
        build_lists();
        set_my_id(env, users[u].id);
        ui(env, 2, 0, 0, (*env)->NewStringUTF(env, users[u].name));   /* the user's name */
        set_state(env, ST_SYNC);
        ui(env, 91, 0, 0, group_array(env));
        ui(env, 90, 0, 0, contact_array(env));
        set_state(env, dnd ? ST_DND : ST_ONLINE);
        ui(env, 76, 0, 0, NULL);
        ui(env, 12, 0, 0, box_bool(env, active_group >= 0));
        send_server_data(env, &users[u]);
        ui(env, 84, 0, 0, NULL);                                  /* connect to the archiver: all data */
        ok = JNI_TRUE;
    });
    return ok;
}

NATIVE(void, coreSignOut)(JNIEnv *env, jclass c) {
    LOCKED({
        if (me < 0) break;
        end_call(env, 0);
        me = -1;
        ngroups = ncontacts = 0;
        active_group = -1;
        set_my_id(env, 0);
        set_state(env, ST_OFFLINE);
    });
}

NATIVE(void, coreNetworkLoss)(JNIEnv *env, jclass c) {
    LOCKED({
        if (network_lost) break;
        network_lost = 1;
        if (signed_in()) {
            end_call(env, 0);
            set_state(env, ST_NO_NETWORK);
        }
    });
}

NATIVE(void, coreNetworkResume)(JNIEnv *env, jclass c) {
    LOCKED({
        if (!network_lost) break;
        network_lost = 0;
        if (me >= 0) {
            set_state(env, ST_CONNECTING);
            set_state(env, ST_SYNC);
            set_state(env, dnd ? ST_DND : ST_ONLINE);
        }
    });
}

NATIVE(void, coreStopPortChange)(JNIEnv *env, jclass c) {
    LOCKED({ if (signed_in()) set_state(env, state); });
}

NATIVE(void, coreSendKeepAlive)(JNIEnv *env, jclass c) { LOCKED(keepalive_count++); }

NATIVE(void, coreSendAlarmCallback)(JNIEnv *env, jclass c, jint id) {
    LOCKED({ last_timer = id; log_core(env, "core timer %d", id); });
}

NATIVE(void, coreVoiceCallStarted)(JNIEnv *env, jclass c) {
    LOCKED({
        gsm_call = 1;
        if (floor_holder && me >= 0 && floor_holder == users[me].id) release_floor(env);
        if (signed_in()) ui(env, 12, 0, 0, box_bool(env, 0));
    });
}

NATIVE(void, coreVoiceCallEnded)(JNIEnv *env, jclass c) {
    LOCKED({
        gsm_call = 0;
        if (signed_in()) ui(env, 12, 0, 0, box_bool(env, active_group >= 0 || private_peer));
    });
}

/* ------------------------------------------------------------------ UI events */
static int ptt_allowed(void) {
    return reachable() && !gsm_call && (active_group >= 0 || private_peer);
}

static int start_private_call(JNIEnv *env, long long peer) {
    if (!reachable()) return 0;
    if (!user_online(peer)) { ui(env, 18, 7, 0, NULL); return 0; }     /* contact unavailable */
    end_call(env, 0);
    private_peer = peer;
    in_call = 1;
    ui(env, 17, SESSION_PRIVATE, 0, (*env)->NewStringUTF(env, user_name(peer)));
    ui(env, 50, 0, 0, NULL);
    ui(env, 13, 0, 0, box_bool(env, 1));
    ui(env, 12, 0, 0, box_bool(env, 1));
    return 1;
}

NATIVE(jboolean, coreOnUIEvent)(JNIEnv *env, jclass c, jint event, jint flag) {
    jboolean ok = JNI_TRUE;
    LOCKED({
        switch (event) {
        case UIE_PTT_PRESS:
            if (!ptt_allowed() || (floor_holder && floor_holder != users[me].id)) {
                ok = JNI_FALSE;     /* floor denied */
                break;
            }
            if (floor_holder) break;
            floor_holder = users[me].id;
            in_call = 1;
            ui(env, 12, 0, 0, box_bool(env, 1));
            ui(env, 13, 0, 0, box_bool(env, 1));
            talker(env, users[me].id, users[me].name, session_type(), session_id(), session_name(), 1);
            audio(env, "start_record");
            break;
        case UIE_PTT_RELEASE:
            if (me >= 0 && floor_holder == users[me].id) {
                release_floor(env);
                ui(env, 12, 0, 0, box_bool(env, ptt_allowed()));
            } else ok = JNI_FALSE;
            break;
        case UIE_MOVE_TO:                        /* to the contact at index flag */
            if (flag >= 0 && flag < ncontacts) selected_contact = flag;
            else ok = JNI_FALSE;
            break;
        case UIE_END_CALL:
            ok = (jboolean) in_call;
            end_call(env, 0);
            break;
        case UIE_SELECT_CONTACT:
            if (flag >= 0 && flag < ncontacts) selected_contact = flag;
            else ok = JNI_FALSE;
            break;
        case UIE_ACCEPT_CALL:
            if (pending_call) {
                long long peer = pending_call;
                pending_call = 0;
                end_call(env, 0);
                private_peer = peer;
                in_call = 1;
                ui(env, 50, 0, 0, NULL);
                ui(env, 13, 0, 0, box_bool(env, 1));
            } else ok = JNI_FALSE;
            break;
        case UIE_REJECT_CALL:
            ok = (jboolean) (pending_call != 0);
            pending_call = 0;
            break;
        case UIE_ACCEPT_ALERT:
            if (pending_alert) {
                long long peer = pending_alert;
                pending_alert = 0;
                ok = (jboolean) start_private_call(env, peer);
            } else ok = JNI_FALSE;
            break;
        case UIE_IGNORE_ALERT:
            ok = (jboolean) (pending_alert != 0);
            pending_alert = 0;
            break;
        default:
            break;
        }
    });
    return ok;
}

static int add_members(group_t *g, const jlong *ids, int count, int add);

/* 18: the contact list's "remove contact" (RemoveContactYesListener); 20: remove the member at contactIndex from the
   personal group groupNo (RemoveGroupMemberYesListener; the other group types go through coreAddOrRemoveUsersToGroupByUser). */
NATIVE(jboolean, coreOnContactUIEvent)(JNIEnv *env, jclass c, jint event, jint groupNo, jint contactIndex) {
    jboolean ok = JNI_FALSE;
    LOCKED({
        if (event == 18 && contactIndex >= 0 && contactIndex < ncontacts) {
            memmove(&contacts[contactIndex], &contacts[contactIndex + 1], (ncontacts - contactIndex - 1) * sizeof(contact_t));
            ncontacts--;
            if (selected_contact == contactIndex) selected_contact = -1;
            ui(env, 21, 0, contactIndex, NULL);
            ok = JNI_TRUE;
        } else if (event == 20 && GROUP_AT(groupNo) >= 0 && GROUP_AT(groupNo) < ngroups) {
            group_t *g = groups[GROUP_AT(groupNo)];
            if (g->type != 3 || contactIndex < 0 || contactIndex >= g->nmembers) break;
            jlong id = g->members[contactIndex];
            add_members(g, &id, 1, 0);
            ui(env, 58, groupNo, 0, NULL);
            ok = JNI_TRUE;
        }
    });
    return ok;
}

static void remove_group(JNIEnv *env, int i) {
    long long id = groups[i]->id;
    if (i == active_group) end_call(env, 0);
    memmove(&groups[i], &groups[i + 1], (ngroups - i - 1) * sizeof(group_t *));
    ngroups--;
    if (active_group == i) active_group = ngroups > 0 ? 0 : -1;
    else if (active_group > i) active_group--;
    ui(env, 23, GROUP_NO(i), 0, box_long(env, id));
}

NATIVE(jboolean, coreOnGroupUIEvent)(JNIEnv *env, jclass c, jint event, jint groupNo) {
    jboolean ok = JNI_FALSE;
    int groupIndex = GROUP_AT(groupNo);
    LOCKED({
        if (groupIndex < 0 || groupIndex >= ngroups) break;
        if (event == 19) {                       /* select */
            if (groupIndex != active_group) end_call(env, 0);
            active_group = groupIndex;
            ui(env, 12, 0, 0, box_bool(env, ptt_allowed()));
            ok = JNI_TRUE;
        } else if (event == 25) {                /* remove */
            remove_group(env, groupIndex);
            ok = JNI_TRUE;
        }
    });
    return ok;
}

NATIVE(jboolean, coreSetActiveGroup)(JNIEnv *env, jclass c, jint groupNo) {
    jboolean ok = JNI_FALSE;
    int groupIndex = GROUP_AT(groupNo);
    LOCKED({
        if (groupIndex >= -1 && groupIndex < ngroups) {  /* 0: no group */
            if (groupIndex != active_group) end_call(env, 0);
            active_group = groupIndex;
            ok = JNI_TRUE;
        }
    });
    return ok;
}

NATIVE(jboolean, coreIsPttEnabled)(JNIEnv *env, jclass c) { jboolean b; LOCKED(b = (jboolean) ptt_allowed()); return b; }
NATIVE(jboolean, coreIsEndEnabled)(JNIEnv *env, jclass c) { jboolean b; LOCKED(b = (jboolean) in_call); return b; }
NATIVE(jint, coreGetCurrentCallGroupIndex)(JNIEnv *env, jclass c) {
    jint i;
    LOCKED(i = (in_call && !private_peer && active_group >= 0) ? GROUP_NO(active_group) : -1);
    return i;
}
NATIVE(jint, coreGetNumGroups)(JNIEnv *env, jclass c) { jint n; LOCKED(n = ngroups); return n; }
NATIVE(jint, coreGetNumContacts)(JNIEnv *env, jclass c) { jint n; LOCKED(n = ncontacts); return n; }

/* ------------------------------------------------------------------ lists */
NATIVE(jobject, coreGetGroup)(JNIEnv *env, jclass c, jint groupNo, jboolean art) {
    jobject o = NULL;
    int i = GROUP_AT(groupNo);
    LOCKED({ if (i >= 0 && i < ngroups) o = make_group(env, i); });
    return o;
}

NATIVE(jobjectArray, coreGetGroupMembers)(JNIEnv *env, jclass c, jint groupNo) {
    jobjectArray a;
    int i = GROUP_AT(groupNo);
    LOCKED({
        if (!initialized) a = NULL;
        else if (i >= 0 && i < ngroups) a = member_array(env, groups[i]);
        else a = (*env)->NewObjectArray(env, 0, cls_contact, NULL);
    });
    return a;
}

NATIVE(jobject, coreGetContact)(JNIEnv *env, jclass c, jint type, jint i, jboolean art) {
    jobject o = NULL;
    LOCKED({ if (i >= 0 && i < ncontacts) o = make_contact(env, contacts[i].id, contacts[i].name); });
    return o;
}

NATIVE(jobject, coreGetContactFromId)(JNIEnv *env, jclass c, jlong id, jboolean art) {
    jobject o = NULL;
    LOCKED({ if (contact_index(id) >= 0 || find_user(id) >= 0) o = make_contact(env, id, user_name(id)); });
    return o;
}

NATIVE(jint, coreGetNumGroupMemberFromId)(JNIEnv *env, jclass c, jlong groupId, jint idLen) {
    jint n = 0;
    LOCKED({ int i = group_index_by_id(groupId); if (i >= 0) n = groups[i]->nmembers; });
    return n;
}

NATIVE(void, coreGetRadioGroupMembersByUser)(JNIEnv *env, jclass c, jlong groupId) {
    LOCKED({ int i = group_index_by_id(groupId); if (i >= 0) ui(env, 85, GROUP_NO(i), 0, NULL); });
}

/* ------------------------------------------------------------------ editing */
NATIVE(jboolean, coreAddContactByID)(JNIEnv *env, jclass c, jlong id, jint idLen, jstring jname, jint nameLen, jint type) {
    char name[NAME_LEN];
    jboolean ok = JNI_FALSE;
    jstr(env, jname, name, sizeof name);
    LOCKED({
        if (!reachable() || id == users[me].id || find_user(id) < 0) break;   /* an ID the server does not know */
        int before = ncontacts, i = add_contact(id, name);
        if (i >= 0 && ncontacts > before) ui(env, 20, 0, i, NULL);
        ok = (jboolean) (i >= 0);
    });
    return ok;
}

NATIVE(jboolean, coreAddContactsInBulk)(JNIEnv *env, jclass c, jint count, jlongArray jids, jobjectArray jnames, jbooleanArray art, jboolean isArt) {
    jboolean ok = JNI_FALSE;
    LOCKED({
        if (!reachable()) break;
        jsize n = (*env)->GetArrayLength(env, jids);
        if (count > n) count = n;
        jlong *ids = (*env)->GetLongArrayElements(env, jids, NULL);
        for (int k = 0; k < count; k++) {
            char name[NAME_LEN];
            jstring s = (*env)->GetObjectArrayElement(env, jnames, k);
            jstr(env, s, name, sizeof name);
            if (s) (*env)->DeleteLocalRef(env, s);
            if (ids[k] != users[me].id) add_contact(ids[k], name);
        }
        (*env)->ReleaseLongArrayElements(env, jids, ids, JNI_ABORT);
        ui(env, 90, 0, 0, contact_array(env));
        ok = JNI_TRUE;
    });
    return ok;
}

static int add_members(group_t *g, const jlong *ids, int count, int add) {
    int changed = 0;
    for (int k = 0; k < count; k++) {
        int has = group_has(g, ids[k]);
        if (add && !has && g->nmembers < MAX_MEMBERS) { g->members[g->nmembers++] = ids[k]; changed = 1; }
        if (!add && has) {
            for (int i = 0; i < g->nmembers; i++)
                if (g->members[i] == ids[k]) { g->members[i] = g->members[--g->nmembers]; break; }
            changed = 1;
        }
    }
    return changed;
}

/* groupNo 0 makes a new personal group of the user and the contacts: the active group, which coreEditpGroup names. */
NATIVE(jboolean, coreAddContactsInBulkInPersonalGroup)(JNIEnv *env, jclass c, jint count, jlongArray jids, jint groupNo, jboolean art) {
    jboolean ok = JNI_FALSE;
    int groupIndex = GROUP_AT(groupNo);
    LOCKED({
        if (reachable() && groupNo == 0 && nall_groups < MAX_GROUPS && ngroups < MAX_GROUPS) {
            group_t *g = &all_groups[nall_groups++];
            end_call(env, 0);
            g->id = 6000 + nall_groups;
            g->type = 3;
            snprintf(g->name, NAME_LEN, "%s", users[me].name);
            g->members[0] = users[me].id;
            g->nmembers = 1;
            groups[ngroups++] = g;
            groupIndex = active_group = ngroups - 1;
            groupNo = GROUP_NO(groupIndex);
            ui(env, 22, groupNo, 0, NULL);
        }
        if (!reachable() || groupIndex < 0 || groupIndex >= ngroups) break;
        jsize n = (*env)->GetArrayLength(env, jids);
        jlong *ids = (*env)->GetLongArrayElements(env, jids, NULL);
        add_members(groups[groupIndex], ids, count < n ? count : n, 1);
        (*env)->ReleaseLongArrayElements(env, jids, ids, JNI_ABORT);
        ui(env, 58, groupNo, 0, NULL);
        ok = JNI_TRUE;
    });
    return ok;
}

static int rename_contact(JNIEnv *env, long long id, const char *name) {
    int i = contact_index(id);
    if (i < 0 || !*name) return 0;
    snprintf(contacts[i].name, NAME_LEN, "%s", name);
    ui(env, 54, 0, i, NULL);
    return 1;
}

NATIVE(jboolean, coreEditContact)(JNIEnv *env, jclass c, jlong id, jint index, jstring jname, jint nameLen, jboolean art) {
    char name[NAME_LEN];
    jboolean ok;
    jstr(env, jname, name, sizeof name);
    LOCKED(ok = (jboolean) (reachable() && rename_contact(env, id, name)));
    return ok;
}

NATIVE(jboolean, coreEditContactbyId)(JNIEnv *env, jclass c, jlong id, jstring jname, jint nameLen, jboolean art) {
    char name[NAME_LEN];
    jboolean ok;
    jstr(env, jname, name, sizeof name);
    LOCKED(ok = (jboolean) (reachable() && rename_contact(env, id, name)));
    return ok;
}

static int rename_group(JNIEnv *env, int i, const char *name) {
    if (i < 0 || i >= ngroups || !*name) return 0;
    snprintf(groups[i]->name, NAME_LEN, "%s", name);
    ui(env, 29, GROUP_NO(i), 0, NULL);
    return 1;
}

NATIVE(jboolean, coreEditpGroup)(JNIEnv *env, jclass c, jstring jname, jint nameLen) {
    char name[NAME_LEN];
    jboolean ok;
    jstr(env, jname, name, sizeof name);
    LOCKED(ok = (jboolean) (reachable() && rename_group(env, active_group, name)));
    return ok;
}

NATIVE(jboolean, coreChangeGroupNameByUser)(JNIEnv *env, jclass c, jlong groupId, jint type, jstring jname, jboolean art) {
    char name[NAME_LEN];
    jboolean ok;
    jstr(env, jname, name, sizeof name);
    LOCKED(ok = (jboolean) (reachable() && rename_group(env, group_index_by_id(groupId), name)));
    return ok;
}

NATIVE(jboolean, coreAddOrRemoveUsersToGroupByUser)(JNIEnv *env, jclass c, jlong groupId, jint type, jlongArray jids, jint count, jboolean add, jboolean art) {
    jboolean ok = JNI_FALSE;
    LOCKED({
        int i = group_index_by_id(groupId);
        if (!reachable() || i < 0) break;
        jsize n = (*env)->GetArrayLength(env, jids);
        jlong *ids = (*env)->GetLongArrayElements(env, jids, NULL);
        add_members(groups[i], ids, count < n ? count : n, add);
        (*env)->ReleaseLongArrayElements(env, jids, ids, JNI_ABORT);
        ui(env, 58, GROUP_NO(i), 0, NULL);
        ok = JNI_TRUE;
    });
    return ok;
}

NATIVE(jboolean, coreRemoveGroupByUser)(JNIEnv *env, jclass c, jlong groupId, jint type, jstring name, jboolean art) {
    jboolean ok = JNI_FALSE;
    LOCKED({
        int i = group_index_by_id(groupId);
        if (!reachable() || i < 0) break;
        remove_group(env, i);
        ok = JNI_TRUE;
    });
    return ok;
}

/* ------------------------------------------------------------------ calls */
NATIVE(jboolean, coreOriginateCall)(JNIEnv *env, jclass c, jlong contactId, jint callType, jboolean allow, jboolean emergency, jint ipZone) {
    jboolean ok;
    LOCKED(ok = (jboolean) start_private_call(env, contactId));
    return ok;
}

NATIVE(jboolean, coreOriginateUnknownCall)(JNIEnv *env, jclass c, jlong id, jint idLen, jboolean b1, jboolean b2) {
    jboolean ok = JNI_FALSE;
    LOCKED({
        if (!reachable()) break;
        int g = group_index_by_id(id);
        if (g >= 0) {                            /* a group (channel) id: make it the talk group */
            end_call(env, 0);
            active_group = g;
            in_call = 1;
            ui(env, 17, groups[g]->type, 0, (*env)->NewStringUTF(env, groups[g]->name));
            ui(env, 27, GROUP_NO(g), 0, NULL);   /* the selected group changed (MTUIHandler 27) */
            ui(env, 12, 0, 0, box_bool(env, ptt_allowed()));
            ok = JNI_TRUE;
        } else if (find_user(id) >= 0) {
            ok = (jboolean) start_private_call(env, id);
        } else {
            ui(env, 18, 2, 0, NULL);
        }
    });
    return ok;
}

NATIVE(jboolean, coreRequestCallBack)(JNIEnv *env, jclass c, jlong contactId, jint callType) {
    jboolean ok;
    LOCKED(ok = (jboolean) (reachable() && user_online(contactId)));
    return ok;
}

/* ------------------------------------------------------------------ messages */
/* A dialog's key is its user's or group's id, as the archiver's IM history keys the chat rows (MessagesThread). */
static dialog_t *dialog_of(long long key) {
    for (int i = 0; i < ndialogs; i++) if (dialogs[i].target == key) return &dialogs[i];
    return NULL;
}

static long long dialog_for(long long target, int type) {
    if (dialog_of(target)) return target;
    if (ndialogs >= MAX_DIALOGS) return 0;
    dialogs[ndialogs].target = target;
    dialogs[ndialogs].last[0] = 0;
    dialogs[ndialogs++].type = type;
    return target;
}

NATIVE(jlong, corePrepareTextDialog)(JNIEnv *env, jclass c, jlong id, jint idLen, jint type, jboolean b) {
    jlong key = 0;
    LOCKED({ if (reachable() && (find_user(id) >= 0 || contact_index(id) >= 0 || group_index_by_id(id) >= 0)) key = dialog_for(id, type); });
    return key;
}

NATIVE(jobject, coreGetDialogInfo)(JNIEnv *env, jclass c, jint dialogId, jboolean canCreate) {
    jobject o = NULL;
    LOCKED({
        dialog_t *d = dialog_of(dialogId);
        if (!d) break;
        int g = group_index_by_id(d->target);
        o = new_object(env, cls_dialog);
        set_int(env, o, cls_dialog, "mId", dialogId);
        set_string(env, o, cls_dialog, "mDialogName", g >= 0 ? groups[g]->name : user_name(d->target));
        set_bool(env, o, cls_dialog, "isWritable", reachable());
    });
    return o;
}

NATIVE(jlong, coreSendTextMessage)(JNIEnv *env, jclass c, jlong key, jstring text) {
    jlong id = 0;
    LOCKED({
        dialog_t *d = dialog_of(key);
        if (!d) break;
        id = next_message_id++;
        sent_messages++;
        jstr(env, text, d->last, sizeof d->last);
        if (!reachable()) { ui(env, 60, 0, 0, box_long(env, id)); break; }
        ui(env, 59, 0, 0, box_long(env, id));
        long long target = d->target;
        if (group_index_by_id(target) >= 0 || user_online(target)) ui(env, 61, 0, 0, box_long(env, id));
    });
    return id;
}

/* ------------------------------------------------------------------ SOS */
NATIVE(jboolean, coreSendSos)(JNIEnv *env, jclass c, jstring reason) {
    jboolean ok = JNI_FALSE;
    char r[128];
    jstr(env, reason, r, sizeof r);
    LOCKED({
        if (!reachable()) break;
        sos_state = 1;                           /* raised (6 and 12 end the app's emergency IMs) */
        log_core(env, "SOS sent: %s", r);
        ui(env, 49, sos_state, 0, NULL);
        ok = JNI_TRUE;
    });
    return ok;
}

NATIVE(jboolean, coreSendSosData)(JNIEnv *env, jclass c, jint type, jstring data) {
    char d[200];
    jstr(env, data, d, sizeof d);
    LOCKED(snprintf(last_sos_data, sizeof last_sos_data, "%d:%s", type, d));
    return JNI_TRUE;
}

/* ------------------------------------------------------------------ audio, position, settings */
NATIVE(void, coreRecordCBFunc)(JNIEnv *env, jclass c, jbyteArray buf, jint len, jint ch, jint rate, jint codec) {
    LOCKED({ if (me >= 0 && floor_holder == users[me].id) record_frames++; });
}
NATIVE(void, coreAsyncCBFunc)(JNIEnv *env, jclass c, jint what, jboolean ok) {
    LOCKED(log_core(env, "audio %s %s", what == 1 ? "recorder started" : what == 2 ? "player started" : "player stopped", ok ? "ok" : "failed"));
}
NATIVE(void, coreNotifyPositionReady)(JNIEnv *env, jclass c) { LOCKED(position_ready_count++); }
NATIVE(void, coreSetClientGps)(JNIEnv *env, jclass c, jboolean on) { LOCKED(gps_on = on); }
/* Once the app may report positions (location permission and the user's consent), the core asks
   its PositionProvider for one every 30 s (each comes back through coreNotifyPositionReady). */
NATIVE(void, coreUpdateGpsCapabilities)(JNIEnv *env, jclass c, jboolean on) {
    LOCKED(gps_capable = on);
    jclass pp = (*env)->FindClass(env, "com/JalsaNo/Position/PositionProvider");
    if (!pp) { check(env); return; }
    jobject p = (*env)->CallStaticObjectMethod(env, pp, (*env)->GetStaticMethodID(env, pp, "getPositionProvider", "()Lcom/JalsaNo/Position/PositionProvider;"));
    if (on) (*env)->CallBooleanMethod(env, p, (*env)->GetMethodID(env, pp, "TrackPosition", "(II)Z"), 30, 0);
    else (*env)->CallBooleanMethod(env, p, (*env)->GetMethodID(env, pp, "Stop", "(Z)Z"), JNI_FALSE);
    check(env);
}
NATIVE(jboolean, coreSetDNDPersistance)(JNIEnv *env, jclass c, jboolean on) { LOCKED(settings_dnd_persist = on); return JNI_TRUE; }
NATIVE(jboolean, coreSetInitialUserState)(JNIEnv *env, jclass c, jint s) {
    LOCKED({
        settings_initial_state = s;
        dnd = s == 1;
        if (reachable()) set_state(env, dnd ? ST_DND : ST_ONLINE);
    });
    return JNI_TRUE;
}
NATIVE(jboolean, coreSetIsRequiredAppTOFGOnCall)(JNIEnv *env, jclass c, jboolean on) { LOCKED(settings_fg_on_call = on); return JNI_TRUE; }
NATIVE(jboolean, coreSetPrivateIdleTimeoutWithin)(JNIEnv *env, jclass c, jint s) { LOCKED(settings_private_idle = s); return JNI_TRUE; }
NATIVE(jboolean, coreSetUserDebugLevel)(JNIEnv *env, jclass c, jboolean on) { LOCKED(settings_debug = on); return JNI_TRUE; }
NATIVE(jboolean, coreSetOldSosFlow)(JNIEnv *env, jclass c, jboolean on) { LOCKED(settings_old_sos = on); return JNI_TRUE; }

NATIVE(jboolean, corePassVideoCall)(JNIEnv *env, jclass c, jlong callId, jstring room, jint status, jint requestId, jint reason, jstring subject) {
    char r[128];
    jboolean ok;
    jstr(env, room, r, sizeof r);
    LOCKED({ ok = (jboolean) reachable(); log_core(env, "video call %lld room %s status %d request %d reason %d", (long long) callId, r, status, requestId, reason); });
    return ok;
}

NATIVE(jboolean, corePassCameraStruct)(JNIEnv *env, jclass c, jlong userId, jint mediaType, jstring file, jint cameraId, jint seconds,
                                        jboolean hasVolume, jint version, jint errorReason, jboolean isError, jstring url, jint stateReason) {
    jboolean ok;
    LOCKED({ ok = (jboolean) reachable(); log_core(env, "camera report to %lld media %d error %d (%d)", (long long) userId, mediaType, errorReason, isError); });
    return ok;
}

/* ------------------------------------------------------------------ the other users (stubs.mtcore.PttServer) */
#define SERVER(ret, name) JNIEXPORT ret JNICALL Java_stubs_mtcore_PttServer_##name

SERVER(void, setUsers)(JNIEnv *env, jclass c, jstring text) {
    const char *t = (*env)->GetStringUTFChars(env, text, NULL);
    LOCKED({ parse_users(t); snprintf(users_path, sizeof users_path, "(set by the caller)"); });
    (*env)->ReleaseStringUTFChars(env, text, t);
}

/* The burst's audio as the app plays it: one second of a 400 Hz tone, 16-bit PCM at 8 kHz in 50 frames of 20 ms. */
static void burst_pcm(JNIEnv *env) {
    jshort pcm[160];
    for (int i = 0; i < 160; i++) pcm[i] = (i / 10) % 2 ? 4000 : -4000;
    jbyteArray a = (*env)->NewByteArray(env, sizeof pcm);
    (*env)->SetByteArrayRegion(env, a, 0, sizeof pcm, (jbyte *) pcm);
    jmethodID m = (*env)->GetStaticMethodID(env, cls_service, "iprs_audio_play_data_call_back", "([BI)V");
    for (int f = 0; m && f < 50; f++) { (*env)->CallStaticVoidMethod(env, cls_service, m, a, (jint) sizeof pcm); check(env); }
    check(env);
    (*env)->DeleteLocalRef(env, a);
}

/* Another member starts talking in one of the signed-in user's groups: the app's player plays the burst. */
SERVER(jboolean, startBurst)(JNIEnv *env, jclass c, jlong talkerId, jlong groupId) {
    jboolean ok = JNI_FALSE;
    LOCKED({
        int g = group_index_by_id(groupId);
        if (!reachable() || g < 0 || !group_has(groups[g], talkerId) || floor_holder || talkerId == users[me].id) break;
        if (g != active_group || private_peer) {
            end_call(env, 0);
            active_group = g;
        }
        if (!in_call) {
            in_call = 1;
            ui(env, 9, groups[g]->type, 0, (*env)->NewStringUTF(env, groups[g]->name));
        }
        floor_holder = talkerId;
        talker(env, talkerId, user_name(talkerId), groups[g]->type, groups[g]->id, groups[g]->name, 0);
        audio(env, "start_play");
        burst_pcm(env);
        ok = JNI_TRUE;
    });
    return ok;
}

/* The audio of a received burst: one second of silent AMR-NB 12.2 frames, handed to the app's call-log
   recorder (MTService.burstOperations.writeCallLogAudio) and as the last burst (write, which names the file
   in MTService.audioFilepath), as the core does with what it plays. The core keeps each burst beside the last
   one as in_<talker>_<ms>.amr, the burst log's files (BurstOperations.getLastBurstLogs). */
static void burst_audio(JNIEnv *env, const char *talker_name) {
    jfieldID f = (*env)->GetStaticFieldID(env, cls_service, "burstOperations", "Lcom/JalsaNo/Main/BurstOperations;");
    jobject ops = f ? (*env)->GetStaticObjectField(env, cls_service, f) : NULL;
    if (!ops) { check(env); return; }
    jbyte frames[50 * 32] = {0};
    for (int i = 0; i < 50; i++) frames[i * 32] = 0x3C;
    jbyteArray a = (*env)->NewByteArray(env, sizeof frames);
    (*env)->SetByteArrayRegion(env, a, 0, sizeof frames, frames);
    jclass oc = (*env)->GetObjectClass(env, ops);
    (*env)->CallVoidMethod(env, ops, (*env)->GetMethodID(env, oc, "writeCallLogAudio", "([B)V"), a);
    check(env);
    jstring n = (*env)->NewStringUTF(env, talker_name);
    (*env)->CallVoidMethod(env, ops, (*env)->GetMethodID(env, oc, "write", "([BZLjava/lang/String;)V"), a, JNI_TRUE, n);
    check(env);
    char last[512], path[700];
    jstr(env, (*env)->GetStaticObjectField(env, cls_service, (*env)->GetStaticFieldID(env, cls_service, "audioFilepath", "Ljava/lang/String;")), last, sizeof last);
    char *slash = strrchr(last, '/');
    if (!slash) return;
    *slash = 0;
    struct timespec ts;
    clock_gettime(CLOCK_REALTIME, &ts);
    snprintf(path, sizeof path, "%s/in_%s_%lld.amr", last, talker_name, (long long) ts.tv_sec * 1000 + ts.tv_nsec / 1000000);
    FILE *out = fopen(path, "wb");
    if (!out) return;
    fwrite("#!AMR\n", 1, 6, out);
    fwrite(frames, 1, sizeof frames, out);
    fclose(out);
}

SERVER(jboolean, endBurst)(JNIEnv *env, jclass c, jlong talkerId) {
    jboolean ok = JNI_FALSE;
    LOCKED({
        if (!floor_holder || floor_holder != talkerId) break;
        burst_audio(env, user_name(talkerId));
        release_floor(env);
        ok = JNI_TRUE;
    });
    return ok;
}

/* A user sends the signed-in user a text message; returns its id. */
SERVER(jlong, sendMessage)(JNIEnv *env, jclass c, jlong fromId, jstring text) {
    jlong id = 0;
    char t[1024];
    jstr(env, text, t, sizeof t);
    LOCKED({
        if (!reachable() || find_user(fromId) < 0) break;
        long long d = dialog_for(fromId, 1);
        if (!d) break;
        id = next_message_id++;
        jobject m = new_object(env, cls_message);
        set_long(env, m, cls_message, "messageId", id);
        set_int(env, m, cls_message, "dialogId", d);
        set_string(env, m, cls_message, "dialogName", user_name(fromId));
        set_long(env, m, cls_message, "senderId", fromId);
        set_string(env, m, cls_message, "senderName", user_name(fromId));
        set_string(env, m, cls_message, "messageText", t);
        set_long(env, m, cls_message, "time", (long long) time(NULL) * 1000);
        ui(env, 31, d, 0, m);
    });
    return id;
}

/* A user calls the signed-in user privately (alert = 0) or sends a call-me alert (alert = 1). */
SERVER(jboolean, incomingCall)(JNIEnv *env, jclass c, jlong fromId, jboolean alert) {
    jboolean ok = JNI_FALSE;
    LOCKED({
        if (!reachable() || !user_online(fromId)) break;
        if (alert) { pending_alert = fromId; ui(env, 35, 0, 0, (*env)->NewStringUTF(env, user_name(fromId))); }
        else { pending_call = fromId; ui(env, 33, SESSION_PRIVATE, 0, (*env)->NewStringUTF(env, user_name(fromId))); }
        ok = JNI_TRUE;
    });
    return ok;
}

/* A user invites the signed-in user to a video call in a room; returns the call id (0 when refused). */
static long long next_video_call = 1;
SERVER(jlong, videoCall)(JNIEnv *env, jclass c, jlong fromId, jstring room, jstring subject) {
    jlong id = 0;
    LOCKED({
        if (!reachable() || find_user(fromId) < 0) break;
        id = next_video_call++;
        jmethodID m = (*env)->GetStaticMethodID(env, cls_service, "remoteVideoInfoReceived", "(JLjava/lang/String;ILjava/lang/String;)V");
        (*env)->CallStaticVoidMethod(env, cls_service, m, id, room, (jint) id, subject);
        check(env);
    });
    return id;
}

/* The dispatcher clears the signed-in user's SOS. */
SERVER(jboolean, clearSos)(JNIEnv *env, jclass c) {
    jboolean ok = JNI_FALSE;
    LOCKED({
        if (!reachable() || !sos_state) break;
        sos_state = 0;
        log_core(env, "SOS cleared by the dispatcher");
        ui(env, 49, sos_state, 0, NULL);
        ok = JNI_TRUE;
    });
    return ok;
}

/* A user asks to become the signed-in user's contact (the request carries the user's id). */
SERVER(jboolean, contactRequest)(JNIEnv *env, jclass c, jlong fromId) {
    jboolean ok = JNI_FALSE;
    LOCKED({
        if (!reachable() || find_user(fromId) < 0) break;
        char id[32];
        snprintf(id, sizeof id, "%lld", (long long) fromId);
        ui(env, 51, 0, 0, (*env)->NewStringUTF(env, id));
        ok = JNI_TRUE;
    });
    return ok;
}

/* The server's answer to a contact search: the other users whose name contains text; returns how many. */
SERVER(jint, searchContacts)(JNIEnv *env, jclass c, jstring text) {
    char t[NAME_LEN];
    jint n = 0;
    jstr(env, text, t, sizeof t);
    LOCKED({
        if (!reachable()) break;
        int found[MAX_USERS];
        for (int i = 0; i < nusers; i++) if (i != me && strstr(users[i].name, t)) found[n++] = i;
        jobjectArray a = (*env)->NewObjectArray(env, n, cls_contact, NULL);
        for (int k = 0; k < n; k++) {
            jobject o = make_contact(env, users[found[k]].id, users[found[k]].name);
            (*env)->SetObjectArrayElement(env, a, k, o);
            (*env)->DeleteLocalRef(env, o);
        }
        ui(env, 8, 0, 0, a);
    });
    return n;
}

/* The server asks the device to switch airplane mode. */
SERVER(jboolean, airplaneMode)(JNIEnv *env, jclass c) {
    jboolean ok;
    LOCKED({ ok = (jboolean) reachable(); if (ok) ui(env, 80, 0, 0, NULL); });
    return ok;
}

/* b.method(key, value) on an android.os.Bundle */
#define BUNDLE_PUT(b, method, sig, key, value) do { \
        jstring k_ = (*env)->NewStringUTF(env, key); \
        (*env)->CallVoidMethod(env, b, (*env)->GetMethodID(env, (*env)->GetObjectClass(env, b), method, sig), k_, value); \
        check(env); \
        (*env)->DeleteLocalRef(env, k_); \
    } while (0)

/* A user asks the signed-in user's camera for a picture or a video (mediaType, RemoteCamera.EMediaTypes)
   of some seconds; the capture goes to the archiver for that user. The request's fields are those the
   camera pages read (VideoCameraFragment.ARG_*). */
SERVER(jboolean, remoteCamera)(JNIEnv *env, jclass c, jlong fromId, jint mediaType, jstring side, jlong seconds, jboolean hasVolume, jint version) {
    jboolean ok = JNI_FALSE;
    LOCKED({
        if (!reachable() || find_user(fromId) < 0) break;
        jclass bc = (*env)->FindClass(env, "android/os/Bundle");
        jobject b = (*env)->NewObject(env, bc, (*env)->GetMethodID(env, bc, "<init>", "()V"));
        BUNDLE_PUT(b, "putLong", "(Ljava/lang/String;J)V", "reqUserID", fromId);
        BUNDLE_PUT(b, "putString", "(Ljava/lang/String;Ljava/lang/String;)V", "cameraSide", side);
        BUNDLE_PUT(b, "putLong", "(Ljava/lang/String;J)V", "reqSecond", seconds);
        BUNDLE_PUT(b, "putBoolean", "(Ljava/lang/String;Z)V", "reqHasVolume", hasVolume);
        BUNDLE_PUT(b, "putInt", "(Ljava/lang/String;I)V", "reqVersion", version);
        ui(env, 94, mediaType, 0, b);
        ok = JNI_TRUE;
    });
    return ok;
}

/* A user's position reaches the signed-in user (message 89, which the map shows). */
SERVER(jboolean, position)(JNIEnv *env, jclass c, jlong userId, jdouble latitude, jdouble longitude) {
    jboolean ok = JNI_FALSE;
    LOCKED({
        int u = find_user(userId);
        if (!reachable() || u < 0) break;
        jclass bc = (*env)->FindClass(env, "android/os/Bundle");
        jobject b = (*env)->NewObject(env, bc, (*env)->GetMethodID(env, bc, "<init>", "()V"));
        jstring name = (*env)->NewStringUTF(env, users[u].name);
        BUNDLE_PUT(b, "putLong", "(Ljava/lang/String;J)V", "userId", userId);
        BUNDLE_PUT(b, "putString", "(Ljava/lang/String;Ljava/lang/String;)V", "userName", name);
        BUNDLE_PUT(b, "putDouble", "(Ljava/lang/String;D)V", "latitude", latitude);
        BUNDLE_PUT(b, "putDouble", "(Ljava/lang/String;D)V", "longitude", longitude);
        ui(env, 89, 0, 0, b);
        ok = JNI_TRUE;
    });
    return ok;
}

/* The text the signed-in user last sent to this user or group (null when none). */
SERVER(jstring, lastMessage)(JNIEnv *env, jclass c, jlong toId) {
    jstring s = NULL;
    LOCKED({ dialog_t *d = dialog_of(toId); if (d && d->last[0]) s = (*env)->NewStringUTF(env, d->last); });
    return s;
}

/* The keep-alives the core got (MTService.coreStaticSendKeepAlive). */
SERVER(jint, keepAliveCount)(JNIEnv *env, jclass c) { jint n; LOCKED(n = keepalive_count); return n; }

/* Where the signed-in user stands: state, keep-alives, recorded frames, messages sent, SOS, GPS reporting and positions received. */
SERVER(jstring, status)(JNIEnv *env, jclass c) {
    char buf[320];
    LOCKED(snprintf(buf, sizeof buf, "state=%d user=%lld groups=%d contacts=%d active=%d floor=%lld keepalives=%d frames=%d sent=%d sos=%d gps=%d positions=%d timer=%d",
                    state, me >= 0 ? users[me].id : 0LL, ngroups, ncontacts, active_group, floor_holder, keepalive_count, record_frames, sent_messages, sos_state, gps_capable, position_ready_count, last_timer));
    return (*env)->NewStringUTF(env, buf);
}
