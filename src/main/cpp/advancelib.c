/*
 * advancelib: the gamepad's configuration structure and the protocol that reads and writes it.
 *
 * The structure (Config below, packed, little-endian) is what getPro2Structure hands out and what
 * travels to the gamepad: crc, gamepad mode, current slot, then three slots, each with its flag,
 * its 32-byte file name and six records. The crc is a CRC-32 over everything after it.
 *
 * Packets (at most 95 bytes, MTU 100): byte 0 is PKT_HEAD, byte 1 the command, then its payload.
 *   0x01 version        app -> pad: -            pad -> app: u32 (low 16 bits version*100, high beta)
 *   0x02 phone platform app -> pad: -            (no answer)
 *   0x03 keys and joy   app -> pad: -            pad -> app: 11 bytes: u32 keys, LX LY RX RY, RT LT, battery
 *   0x05 read block     app -> pad: u16 offset, u8 length (<= BLOCK)   pad -> app: the same, then the bytes
 *   0x06 write block    app -> pad: u16 offset, u8 length, the bytes   pad -> app: u16 offset, u8 length
 *   0x07 commit         app -> pad: -            pad -> app: -        (the written blocks are stored)
 *   0x08 platform       app -> pad: u8 platform  pad -> app: -
 *   0x09 report enable  app -> pad: u8 enable    (no answer)
 *   0x0A config state   app -> pad: u8 state     pad -> app: u8 state
 *   0x11 boot pid       app -> pad: -            pad -> app: u16 pid
 *   0x12 boot version   app -> pad: -            pad -> app: u32 version
 * Reads and writes of the structure go block by block, each sent when the one before is answered.
 * A write first reads the records of each slot not loaded, so that it gives them back as the pad holds them.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdint.h>
#include <string.h>

#define SLOTS 3
#define KEYS 32
#define MACROS 8
#define STEPS 18
#define NAME 32
#define BLOCK 90
#define PKT_HEAD 0xA5

#pragma pack(push, 1)
typedef struct { uint32_t keymap; uint8_t interval[STEPS], key[STEPS], joy[STEPS]; uint8_t maxindex; } MacroKey;
typedef struct { uint32_t flag; uint8_t total; MacroKey keys[MACROS]; } MacroFun;
typedef struct { uint32_t flag; uint32_t key[KEYS]; } MapKey;
typedef struct { uint32_t flag; float zoom[2]; } Rumble;
typedef struct { uint32_t flag; int16_t ls, le, rs, re; } Range;
typedef struct { uint32_t flag; uint32_t feature; } Special;
typedef struct {
    uint32_t flag;
    uint8_t name[NAME];
    MacroFun macro;
    MapKey map;
    Rumble rumble;
    Range joy;
    Range trigger;
    Special special;
} Slot;
typedef struct { uint32_t crc; uint8_t mode; uint8_t curslot; Slot slot[SLOTS]; } Config;
#pragma pack(pop)

#define HEAD_SIZE 6
#define SLOT_OFFSET(i) (HEAD_SIZE + (i) * (int) sizeof(Slot))
#define SLOT_HEAD_SIZE (4 + NAME)

static Config live, temp;
static const Slot empty_slot;
static int loaded[SLOTS];
static int read_slot;
static int reset_flags;
static uint32_t version, boot_version;
static int gamepad_type;

/* The request under way: its blocks, the one being sent, and what to call at the end. */
enum { OP_NONE, OP_HEAD, OP_SLOT, OP_ALL, OP_UNREAD, OP_WRITE };
static int op;
static int ranges[SLOTS + 1][2];
static int range_count, range_index, range_done;

static const char *CHANNEL = "com/example/advanceandroidv2/utils/HIDChannel";
static const char *BOOT = "com/example/advanceandroidv2/utils/HIDBoot";
#define STRUCTURE "com/example/advanceandroidv2/mode/structure/"

/* ---------- helpers ---------- */

static uint32_t crc32_of(const uint8_t *p, size_t n) {
    uint32_t c = 0xFFFFFFFFu;
    for (size_t i = 0; i < n; i++) {
        c ^= p[i];
        for (int k = 0; k < 8; k++) c = (c >> 1) ^ (0xEDB88320u & (0u - (c & 1u)));
    }
    return ~c;
}

static uint32_t config_crc(const Config *c) {
    return crc32_of((const uint8_t *) c + 4, sizeof(Config) - 4);
}

static Slot *slot_of(Config *c, jint i) {
    return (i >= 0 && i < SLOTS) ? &c->slot[i] : NULL;
}

static void call_static(JNIEnv *env, const char *cls, const char *name, const char *sig, ...) {
    jclass c = (*env)->FindClass(env, cls);
    jmethodID m = (*env)->GetStaticMethodID(env, c, name, sig);
    va_list args;
    va_start(args, sig);
    (*env)->CallStaticVoidMethodV(env, c, m, args);
    va_end(args);
    (*env)->DeleteLocalRef(env, c);
}

static void send(JNIEnv *env, const uint8_t *data, int n) {
    jbyteArray a = (*env)->NewByteArray(env, n);
    (*env)->SetByteArrayRegion(env, a, 0, n, (const jbyte *) data);
    call_static(env, CHANNEL, "WriteBleHidData", "([B)V", a);
    (*env)->DeleteLocalRef(env, a);
}

static void command(JNIEnv *env, uint8_t cmd, int has_value, int value) {
    uint8_t p[3] = {PKT_HEAD, cmd, (uint8_t) value};
    send(env, p, has_value ? 3 : 2);
}

static void put16(uint8_t *p, uint32_t v) { p[0] = v & 0xFF; p[1] = (v >> 8) & 0xFF; }
static uint32_t get16(const uint8_t *p) { return p[0] | (p[1] << 8); }
static uint32_t get32(const uint8_t *p) { return get16(p) | (get16(p + 2) << 16); }

/* ---------- block reads and writes of the live structure ---------- */

static void send_block(JNIEnv *env) {
    int offset = ranges[range_index][0] + range_done;
    int left = ranges[range_index][1] - range_done;
    int n = left < BLOCK ? left : BLOCK;
    uint8_t p[5 + BLOCK] = {PKT_HEAD, op == OP_WRITE ? 0x06 : 0x05};
    put16(p + 2, offset);
    p[4] = n;
    if (op == OP_WRITE) {
        memcpy(p + 5, (uint8_t *) &live + offset, n);
        send(env, p, 5 + n);
    } else {
        send(env, p, 5);
    }
}

static void start(JNIEnv *env, int kind) {
    op = kind;
    range_index = 0;
    range_done = 0;
    send_block(env);
}

static void add_range(int offset, int length) {
    ranges[range_count][0] = offset;
    ranges[range_count][1] = length;
    range_count++;
}

/* The whole live structure, with its crc brought up to date, then a commit. */
static void write_all(JNIEnv *env) {
    live.crc = config_crc(&live);
    range_count = 0;
    add_range(0, sizeof(Config));
    start(env, OP_WRITE);
}

/* The last block of a request is in: finish it and tell Java. No state is held across the call. */
static void request_done(JNIEnv *env) {
    int kind = op;
    op = OP_NONE;
    switch (kind) {
        case OP_HEAD:
            call_static(env, CHANNEL, "readheadCustomConfigDone", "()V");
            break;
        case OP_SLOT:
            loaded[read_slot] = 1;
            call_static(env, CHANNEL, "readCurrentSlotConfigDone", "()V");
            break;
        case OP_ALL:
            for (int i = 0; i < SLOTS; i++) loaded[i] = 1;
            call_static(env, CHANNEL, "readCustomConfigDone", "()V");
            break;
        case OP_UNREAD:
            write_all(env);
            break;
    }
}

static void block_answered(JNIEnv *env, const uint8_t *p, int n, int is_write) {
    if (op == OP_NONE || (op == OP_WRITE) != is_write || n < 5) return;
    int offset = get16(p + 2), length = p[4];
    if (offset != ranges[range_index][0] + range_done) return;
    if (!is_write) {
        if (n < 5 + length || offset + length > (int) sizeof(Config)) return;
        memcpy((uint8_t *) &live + offset, p + 5, length);
    }
    range_done += length;
    if (range_done >= ranges[range_index][1]) {
        range_index++;
        range_done = 0;
    }
    if (range_index < range_count) {
        send_block(env);
    } else if (op == OP_WRITE) {
        command(env, 0x07, 0, 0);
    } else {
        request_done(env);
    }
}

/* ---------- HIDChannel ---------- */

#define HC(name) Java_com_example_advanceandroidv2_utils_HIDChannel_##name
#define HB(name) Java_com_example_advanceandroidv2_utils_HIDBoot_##name

JNIEXPORT void JNICALL HC(readBleHidData)(JNIEnv *env, jclass cls, jbyteArray value) {
    int n = (*env)->GetArrayLength(env, value);
    uint8_t p[256];
    if (n < 2 || n > (int) sizeof(p)) return;
    (*env)->GetByteArrayRegion(env, value, 0, n, (jbyte *) p);
    if (p[0] != PKT_HEAD) return;
    switch (p[1]) {
        case 0x01:
            if (n < 6) return;
            version = get32(p + 2);
            call_static(env, CHANNEL, "readVersionDone", "()V");
            break;
        case 0x03: {
            if (n < 13) return;
            jbyteArray a = (*env)->NewByteArray(env, n - 2);
            (*env)->SetByteArrayRegion(env, a, 0, n - 2, (const jbyte *) p + 2);
            call_static(env, CHANNEL, "readKeysAndJoyBlock", "([B)V", a);
            (*env)->DeleteLocalRef(env, a);
            break;
        }
        case 0x05:
        case 0x06:
            block_answered(env, p, n, p[1] == 0x06);
            break;
        case 0x07:
            if (op != OP_WRITE) return;
            op = OP_NONE;
            call_static(env, CHANNEL, "writeCustomConfigDone", "()V");
            break;
        case 0x08:
            call_static(env, CHANNEL, "SetPlatFormDone", "()V");
            break;
        case 0x0A:
            if (n < 3) return;
            call_static(env, CHANNEL, "setConfigStateDone", "(I)V", (jint) p[2]);
            break;
        case 0x11:
            if (n < 4) return;
            call_static(env, BOOT, "readPIDInBootDone", "(I)V", (jint) get16(p + 2));
            break;
        case 0x12:
            if (n < 6) return;
            boot_version = get32(p + 2);
            call_static(env, BOOT, "readVersionInBootDone", "()V");
            break;
    }
}

JNIEXPORT void JNICALL HC(readVersion)(JNIEnv *env, jclass cls) { command(env, 0x01, 0, 0); }
JNIEXPORT void JNICALL HC(setPhonePlatform)(JNIEnv *env, jclass cls) { command(env, 0x02, 0, 0); }
JNIEXPORT void JNICALL HC(readKeysAndJoy)(JNIEnv *env, jclass cls) { command(env, 0x03, 0, 0); }
JNIEXPORT void JNICALL HC(setPlatForm)(JNIEnv *env, jclass cls, jint platform) { command(env, 0x08, 1, platform); }
JNIEXPORT void JNICALL HC(setReportEnable)(JNIEnv *env, jclass cls, jint enable) { command(env, 0x09, 1, enable); }
JNIEXPORT void JNICALL HC(setConfigState)(JNIEnv *env, jclass cls, jint state) { command(env, 0x0A, 1, state); }
JNIEXPORT void JNICALL HC(setGamepadType)(JNIEnv *env, jclass cls, jint type) { gamepad_type = type; }
JNIEXPORT jint JNICALL HC(getGamepadType)(JNIEnv *env, jclass cls) { return gamepad_type; }

/* The link is gone: nothing is under way any more. */
JNIEXPORT void JNICALL HC(disDevice)(JNIEnv *env, jclass cls) {
    op = OP_NONE;
    range_count = 0;
}

/* The header: crc, mode and current slot, then each slot's flag and name. */
JNIEXPORT void JNICALL HC(readheadCustomConfig)(JNIEnv *env, jclass cls) {
    range_count = 0;
    add_range(0, HEAD_SIZE);
    for (int i = 0; i < SLOTS; i++) add_range(SLOT_OFFSET(i), SLOT_HEAD_SIZE);
    start(env, OP_HEAD);
}

JNIEXPORT void JNICALL HC(readCurrentSlotreadCustomConfig)(JNIEnv *env, jclass cls, jint index) {
    if (index < 0 || index >= SLOTS) return;
    read_slot = index;
    range_count = 0;
    add_range(SLOT_OFFSET(index), sizeof(Slot));
    start(env, OP_SLOT);
}

JNIEXPORT void JNICALL HC(readCustomConfig)(JNIEnv *env, jclass cls) {
    range_count = 0;
    add_range(0, sizeof(Config));
    start(env, OP_ALL);
}

/* The records of each slot not loaded, read from the gamepad, then the write. */
JNIEXPORT void JNICALL HC(writeCustomConfig)(JNIEnv *env, jclass cls) {
    range_count = 0;
    for (int i = 0; i < SLOTS; i++)
        if (!loaded[i]) add_range(SLOT_OFFSET(i) + SLOT_HEAD_SIZE, sizeof(Slot) - SLOT_HEAD_SIZE);
    if (range_count > 0) start(env, OP_UNREAD);
    else write_all(env);
}

/* ---------- HIDBoot ---------- */

JNIEXPORT void JNICALL HB(readPID)(JNIEnv *env, jclass cls) { command(env, 0x11, 0, 0); }
JNIEXPORT void JNICALL HB(readVersionInBoot)(JNIEnv *env, jclass cls) { command(env, 0x12, 0, 0); }
JNIEXPORT jlong JNICALL HB(getVersion)(JNIEnv *env, jclass cls) { return boot_version; }

/* ---------- the structure as Java objects ---------- */

static jobject new_object(JNIEnv *env, const char *name) {
    jclass c = (*env)->FindClass(env, name);
    jobject o = (*env)->NewObject(env, c, (*env)->GetMethodID(env, c, "<init>", "()V"));
    (*env)->DeleteLocalRef(env, c);
    return o;
}

static jfieldID field(JNIEnv *env, jobject o, const char *name, const char *sig) {
    jclass c = (*env)->GetObjectClass(env, o);
    jfieldID f = (*env)->GetFieldID(env, c, name, sig);
    (*env)->DeleteLocalRef(env, c);
    return f;
}

static void set_long(JNIEnv *env, jobject o, const char *name, jlong v) { (*env)->SetLongField(env, o, field(env, o, name, "J"), v); }
static jlong get_long(JNIEnv *env, jobject o, const char *name) { return (*env)->GetLongField(env, o, field(env, o, name, "J")); }
static void set_int(JNIEnv *env, jobject o, const char *name, jint v) { (*env)->SetIntField(env, o, field(env, o, name, "I"), v); }
static jint get_int(JNIEnv *env, jobject o, const char *name) { return (*env)->GetIntField(env, o, field(env, o, name, "I")); }

static void set_object(JNIEnv *env, jobject o, const char *name, const char *sig, jobject v) {
    (*env)->SetObjectField(env, o, field(env, o, name, sig), v);
    (*env)->DeleteLocalRef(env, v);
}

static jobject get_object(JNIEnv *env, jobject o, const char *name, const char *sig) {
    return (*env)->GetObjectField(env, o, field(env, o, name, sig));
}

static jintArray int_array(JNIEnv *env, const uint8_t *values, int n) {
    jint tmp[NAME];
    for (int i = 0; i < n; i++) tmp[i] = values[i];
    jintArray a = (*env)->NewIntArray(env, n);
    (*env)->SetIntArrayRegion(env, a, 0, n, tmp);
    return a;
}

/* Copies up to n values in; a null or short array leaves the rest 0. */
static void from_int_array(JNIEnv *env, jintArray a, uint8_t *values, int n) {
    jint tmp[NAME] = {0};
    memset(values, 0, n);
    if (a == NULL) return;
    int len = (*env)->GetArrayLength(env, a);
    (*env)->GetIntArrayRegion(env, a, 0, len < n ? len : n, tmp);
    for (int i = 0; i < n; i++) values[i] = (uint8_t) tmp[i];
    (*env)->DeleteLocalRef(env, a);
}

static jobject macro_get(JNIEnv *env, const Slot *s) {
    jobject o = new_object(env, STRUCTURE "MacroFunRecord");
    set_long(env, o, "flag", s->macro.flag);
    set_int(env, o, "totalCnt", s->macro.total);
    jclass c = (*env)->FindClass(env, STRUCTURE "MacroKeyRecord");
    jobjectArray keys = (*env)->NewObjectArray(env, MACROS, c, NULL);
    for (int i = 0; i < MACROS; i++) {
        const MacroKey *k = &s->macro.keys[i];
        jobject r = new_object(env, STRUCTURE "MacroKeyRecord");
        set_long(env, r, "keymap", k->keymap);
        set_object(env, r, "intervaltimeindex", "[I", int_array(env, k->interval, STEPS));
        set_object(env, r, "keyindex", "[I", int_array(env, k->key, STEPS));
        set_object(env, r, "digitalJoy", "[I", int_array(env, k->joy, STEPS));
        set_int(env, r, "maxindex", k->maxindex);
        (*env)->SetObjectArrayElement(env, keys, i, r);
        (*env)->DeleteLocalRef(env, r);
    }
    (*env)->DeleteLocalRef(env, c);
    set_object(env, o, "macroKeyRecords", "[L" STRUCTURE "MacroKeyRecord;", keys);
    return o;
}

static void macro_set(JNIEnv *env, Slot *s, jobject o) {
    memset(&s->macro, 0, sizeof(MacroFun));
    s->macro.flag = (uint32_t) get_long(env, o, "flag");
    s->macro.total = (uint8_t) get_int(env, o, "totalCnt");
    jobjectArray keys = get_object(env, o, "macroKeyRecords", "[L" STRUCTURE "MacroKeyRecord;");
    if (keys == NULL) return;
    int n = (*env)->GetArrayLength(env, keys);
    for (int i = 0; i < n && i < MACROS; i++) {
        jobject r = (*env)->GetObjectArrayElement(env, keys, i);
        if (r == NULL) continue;
        MacroKey *k = &s->macro.keys[i];
        k->keymap = (uint32_t) get_long(env, r, "keymap");
        from_int_array(env, get_object(env, r, "intervaltimeindex", "[I"), k->interval, STEPS);
        from_int_array(env, get_object(env, r, "keyindex", "[I"), k->key, STEPS);
        from_int_array(env, get_object(env, r, "digitalJoy", "[I"), k->joy, STEPS);
        k->maxindex = (uint8_t) get_int(env, r, "maxindex");
        (*env)->DeleteLocalRef(env, r);
    }
    (*env)->DeleteLocalRef(env, keys);
}

static jobject map_get(JNIEnv *env, const Slot *s) {
    jobject o = new_object(env, STRUCTURE "MapKeyRecord");
    set_long(env, o, "flag", s->map.flag);
    jobject mode = new_object(env, STRUCTURE "MapKeyT");
    jlong tmp[KEYS];
    for (int i = 0; i < KEYS; i++) tmp[i] = s->map.key[i];
    jlongArray key = (*env)->NewLongArray(env, KEYS);
    (*env)->SetLongArrayRegion(env, key, 0, KEYS, tmp);
    set_object(env, mode, "key", "[J", key);
    set_object(env, o, "mode", "L" STRUCTURE "MapKeyT;", mode);
    return o;
}

static void map_set(JNIEnv *env, Slot *s, jobject o) {
    memset(&s->map, 0, sizeof(MapKey));
    s->map.flag = (uint32_t) get_long(env, o, "flag");
    jobject mode = get_object(env, o, "mode", "L" STRUCTURE "MapKeyT;");
    if (mode == NULL) return;
    jlongArray key = get_object(env, mode, "key", "[J");
    if (key != NULL) {
        jlong tmp[KEYS] = {0};
        int n = (*env)->GetArrayLength(env, key);
        (*env)->GetLongArrayRegion(env, key, 0, n < KEYS ? n : KEYS, tmp);
        for (int i = 0; i < KEYS; i++) s->map.key[i] = (uint32_t) tmp[i];
    }
}

static jobject rumble_get(JNIEnv *env, const Slot *s) {
    jobject o = new_object(env, STRUCTURE "RumbleRecord");
    set_long(env, o, "flag", s->rumble.flag);
    jfloatArray zoom = (*env)->NewFloatArray(env, 2);
    (*env)->SetFloatArrayRegion(env, zoom, 0, 2, s->rumble.zoom);
    set_object(env, o, "zoomOut", "[F", zoom);
    return o;
}

static void rumble_set(JNIEnv *env, Slot *s, jobject o) {
    memset(&s->rumble, 0, sizeof(Rumble));
    s->rumble.flag = (uint32_t) get_long(env, o, "flag");
    jfloatArray zoom = get_object(env, o, "zoomOut", "[F");
    if (zoom != NULL) {
        int n = (*env)->GetArrayLength(env, zoom);
        (*env)->GetFloatArrayRegion(env, zoom, 0, n < 2 ? n : 2, s->rumble.zoom);
    }
}

static jobject range_get(JNIEnv *env, const Range *r, const char *name) {
    jobject o = new_object(env, name);
    set_long(env, o, "flag", r->flag);
    set_int(env, o, "leftStartValue", r->ls);
    set_int(env, o, "leftEndValue", r->le);
    set_int(env, o, "rightStartValue", r->rs);
    set_int(env, o, "rightEndValue", r->re);
    return o;
}

static void range_set(JNIEnv *env, Range *r, jobject o) {
    r->flag = (uint32_t) get_long(env, o, "flag");
    r->ls = (int16_t) get_int(env, o, "leftStartValue");
    r->le = (int16_t) get_int(env, o, "leftEndValue");
    r->rs = (int16_t) get_int(env, o, "rightStartValue");
    r->re = (int16_t) get_int(env, o, "rightEndValue");
}

static jobject joy_get(JNIEnv *env, const Slot *s) { return range_get(env, &s->joy, STRUCTURE "JoyRecord"); }
static void joy_set(JNIEnv *env, Slot *s, jobject o) { range_set(env, &s->joy, o); }
static jobject trigger_get(JNIEnv *env, const Slot *s) { return range_get(env, &s->trigger, STRUCTURE "TriggerRecord"); }
static void trigger_set(JNIEnv *env, Slot *s, jobject o) { range_set(env, &s->trigger, o); }

static jobject special_get(JNIEnv *env, const Slot *s) {
    jobject o = new_object(env, STRUCTURE "JoyTriggerSpecialRecord");
    set_long(env, o, "flag", s->special.flag);
    set_long(env, o, "feature", s->special.feature);
    return o;
}

static void special_set(JNIEnv *env, Slot *s, jobject o) {
    s->special.flag = (uint32_t) get_long(env, o, "flag");
    s->special.feature = (uint32_t) get_long(env, o, "feature");
}

/* ---------- S_Pro2Advance ---------- */

#define SP(name) Java_com_example_advanceandroidv2_mode_structure_S_1Pro2Advance_##name
#define UI(name) Java_com_example_advanceandroidv2_gamepad_Pro2AdvanceUI_##name

/* A slot out of range reads as an empty slot and is not written. */
static const Slot *slot_or_empty(Config *c, jint i) {
    const Slot *s = slot_of(c, i);
    return s ? s : &empty_slot;
}

#define RECORD(Name, kind) \
    JNIEXPORT jobject JNICALL SP(get##Name)(JNIEnv *env, jclass cls, jint i) { return kind##_get(env, slot_or_empty(&live, i)); } \
    JNIEXPORT jobject JNICALL SP(get##Name##_1temp)(JNIEnv *env, jclass cls, jint i) { return kind##_get(env, slot_or_empty(&temp, i)); } \
    JNIEXPORT void JNICALL SP(set##Name)(JNIEnv *env, jclass cls, jint i, jobject o) { \
        Slot *s = slot_of(&live, i); \
        if (s && o) kind##_set(env, s, o); \
    } \
    JNIEXPORT void JNICALL SP(set##Name##_1temp)(JNIEnv *env, jclass cls, jint i, jobject o) { \
        Slot *s = slot_of(&temp, i); \
        if (s && o) kind##_set(env, s, o); \
    }

RECORD(Macrofun, macro)
RECORD(MapKey, map)
RECORD(Rumble, rumble)
RECORD(Joy, joy)
RECORD(Trigger, trigger)
RECORD(SpecialRecord, special)

JNIEXPORT jlong JNICALL SP(getVersion)(JNIEnv *env, jclass cls) { return version; }

JNIEXPORT jlong JNICALL SP(getFlag)(JNIEnv *env, jclass cls, jint i) { return slot_or_empty(&live, i)->flag; }

JNIEXPORT void JNICALL SP(setFlag)(JNIEnv *env, jclass cls, jint i, jlong flag) {
    Slot *s = slot_of(&live, i);
    if (s) s->flag = (uint32_t) flag;
}

JNIEXPORT void JNICALL SP(setFlag_1temp)(JNIEnv *env, jclass cls, jint i, jlong flag) {
    Slot *s = slot_of(&temp, i);
    if (s) s->flag = (uint32_t) flag;
}

JNIEXPORT jint JNICALL SP(getGamepadMode)(JNIEnv *env, jclass cls) { return live.mode; }
JNIEXPORT void JNICALL SP(setGamepadMode)(JNIEnv *env, jclass cls, jint mode) { live.mode = (uint8_t) mode; }
JNIEXPORT void JNICALL SP(setGamepadMode_1temp)(JNIEnv *env, jclass cls, jint mode) { temp.mode = (uint8_t) mode; }
JNIEXPORT jint JNICALL SP(getCurslot)(JNIEnv *env, jclass cls) { return live.curslot; }
JNIEXPORT void JNICALL SP(setCurslot)(JNIEnv *env, jclass cls, jint slot) { live.curslot = (uint8_t) slot; }
JNIEXPORT void JNICALL SP(setCurslot_1temp)(JNIEnv *env, jclass cls, jint slot) { temp.curslot = (uint8_t) slot; }

JNIEXPORT jintArray JNICALL SP(getFileName)(JNIEnv *env, jclass cls, jint i) { return int_array(env, slot_or_empty(&live, i)->name, NAME); }
JNIEXPORT jintArray JNICALL SP(getFileName_1temp)(JNIEnv *env, jclass cls, jint i) { return int_array(env, slot_or_empty(&temp, i)->name, NAME); }

JNIEXPORT void JNICALL SP(setFileName)(JNIEnv *env, jclass cls, jint i, jintArray name) {
    Slot *s = slot_of(&live, i);
    if (s) from_int_array(env, name, s->name, NAME);
}

JNIEXPORT void JNICALL SP(setFileName_1temp)(JNIEnv *env, jclass cls, jint i, jintArray name) {
    Slot *s = slot_of(&temp, i);
    if (s) from_int_array(env, name, s->name, NAME);
}

JNIEXPORT jint JNICALL SP(getCRC)(JNIEnv *env, jclass cls) { return (jint) live.crc; }
JNIEXPORT jint JNICALL SP(getCRC_1temp)(JNIEnv *env, jclass cls) { return (jint) temp.crc; }
JNIEXPORT void JNICALL SP(setCRC_1temp)(JNIEnv *env, jclass cls) { temp.crc = config_crc(&temp); }

static jbyteArray structure_bytes(JNIEnv *env, const Config *c) {
    jbyteArray a = (*env)->NewByteArray(env, sizeof(Config));
    (*env)->SetByteArrayRegion(env, a, 0, sizeof(Config), (const jbyte *) c);
    return a;
}

/* Takes the bytes of getPro2Structure; a shorter array fills the rest with 0. */
static void structure_set(JNIEnv *env, Config *c, jbyteArray a) {
    memset(c, 0, sizeof(Config));
    if (a == NULL) return;
    int n = (*env)->GetArrayLength(env, a);
    (*env)->GetByteArrayRegion(env, a, 0, n < (int) sizeof(Config) ? n : (int) sizeof(Config), (jbyte *) c);
}

JNIEXPORT jbyteArray JNICALL SP(getPro2Structure)(JNIEnv *env, jclass cls) { return structure_bytes(env, &live); }
JNIEXPORT jbyteArray JNICALL SP(getPro2Structure_1temp)(JNIEnv *env, jclass cls) { return structure_bytes(env, &temp); }
JNIEXPORT void JNICALL SP(setPro2Structure)(JNIEnv *env, jclass cls, jbyteArray a) { structure_set(env, &live, a); }
JNIEXPORT void JNICALL SP(setPro2Structure_1temp)(JNIEnv *env, jclass cls, jbyteArray a) { structure_set(env, &temp, a); }

/* The link is gone: the gamepad's configuration is no longer known. */
JNIEXPORT void JNICALL SP(emptySLOT)(JNIEnv *env, jclass cls) {
    memset(&live, 0, sizeof(Config));
    memset(loaded, 0, sizeof(loaded));
}

JNIEXPORT jboolean JNICALL SP(getisLoad_1SLOT_11_1Done)(JNIEnv *env, jclass cls) { return loaded[0]; }
JNIEXPORT jboolean JNICALL SP(getisLoad_1SLOT_12_1Done)(JNIEnv *env, jclass cls) { return loaded[1]; }
JNIEXPORT jboolean JNICALL SP(getisLoad_1SLOT_13_1Done)(JNIEnv *env, jclass cls) { return loaded[2]; }

/* ---------- Pro2AdvanceUI ---------- */

JNIEXPORT void JNICALL UI(copy_1temp)(JNIEnv *env, jclass cls) { live = temp; }

/* In step with the gamepad: nothing is being written to it. */
JNIEXPORT jboolean JNICALL UI(isSync)(JNIEnv *env, jclass cls) { return op != OP_WRITE && op != OP_UNREAD; }

JNIEXPORT void JNICALL UI(setReset)(JNIEnv *env, jclass cls, jint index) {
    if (index >= 0 && index < 32) reset_flags |= 1 << index;
}

JNIEXPORT jboolean JNICALL UI(isReset)(JNIEnv *env, jclass cls, jint index) {
    return index >= 0 && index < 32 && (reset_flags & (1 << index));
}
