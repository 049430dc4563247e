/*
 * Holds shared ids, Android resource ids and fixed key strings as interface constants, so any
 * class can read them as Constants.X or implement the interface and use the bare names. The small
 * int ids for articles, examples, audio tracks and emotions are positions in parallel arrays
 * declared further down, so one id selects the matching title, body, link, image or list from each
 * array at the same index. The R.* values name Android resources, so text and colours have to be
 * fetched through Resources before use, while the String values are already the exact key text.
 * The arrays are fixed-length and matched by position, so a new entry goes in at the same index in
 * every array it pairs with, plus a new id where that kind has one.
 */
package com.lanmenix.generallibrary;

/*
 * Constants are named by using same names as in XML except all caps
 * It's not quite that easy for link strings
 * matches names of arrays and strings and audio files
 * matches preference names, though just name sometimes
 */
public interface Constants {
    // AD BILLBOARD HERE:
    boolean ADSPACE = true;

    /**
     * A compile-time boolean constant, like the flag above it. javac keeps or drops code guarded
     * by if (LOGGING) at build time. Such constants are inlined into the classes that read them,
     * so flipping the value means recompiling those classes, not only this interface.
     */
    boolean LOGGING = true;
    // ARTICLE IDS
    int NEGATIVITY_ARTICLE = 0;
    /**
     * Article ids run from 0 to 28 with no gaps. ARTICLETITLES_STRINGS, ARTICLE_STRINGS and
     * ARTICLE_LINKS each hold 29 entries in this order, so an id indexes all three. For example,
     * PANIC_ARTICLE = 10 selects R.string.panictitle, R.string.panicarticle and the panic page
     * link. A new article needs id 29 and an entry appended to all three arrays.
     */
    int READMINDS_ARTICLE = 1;
    int CATASTROPHE_ARTICLE = 2;
    int SHOULDS_ARTICLE = 3;
    int GENERALIZING_ARTICLE = 4;
    int CONTROL_ARTICLE = 5;
    int PERSONALIZING_ARTICLE = 6;
    int EMOTION_ARTICLE = 7;
    int CBT_ARTICLE = 8;
    int DIARY_ARTICLE = 9;
    int PANIC_ARTICLE = 10;
    int RELAXATION_ARTICLE = 11;
    int EFFECTIVENESS_ARTICLE = 12;
    /**
     * TRANSCRIPT, CBTERRORS, DEPRESSION and DEPRESSIONSADNESS lack the _ARTICLE suffix, but they
     * are ordinary article ids in the same 0 to 28 sequence and index the same three arrays.
     */
    int TRANSCRIPT = 13;
    int CBTERRORS = 14;
    int DEPRESSION = 15;
    int DEPRESSIONSADNESS = 16;
    int REWARDS_ARTICLE = 17;
    int TEST_INFO = 18;
    int IRRATIONAL_JEALOUSY_ARTICLE = 19;
    int YOUR_JEALOUSY_ARTICLE = 20;
    /**
     * This is declared before REJECTION_SENSITIVITY_ARTICLE but has the higher value, 22. The
     * article arrays follow the numbers, not the declaration order, so slot 21 holds the rejection
     * entries and slot 22 the damage entries.
     */
    int JEALOUSY_DAMAGE_ARTICLE = 22;
    int REJECTION_SENSITIVITY_ARTICLE = 21;
    int HAPPINESS_ARTICLE = 23;
    int HAPPINESS_IS_AN_ATTITUDE_ARTICLE = 24;
    int SADNESS_IS_A_STATE_OF_HAPPINESS_ARTICLE = 25;
    int PILLARS_OF_SELF_CONCEPT = 26;
    int SELF_ESTEEM_AND_EXERCISE = 27;
    /**
     * The highest article id. 28 is the last valid index into the 29-entry article arrays, so a
     * loop over articles should stop before ARTICLETITLES_STRINGS.length.
     */
    int MAKING_MISTAKES_TO_ENHANCE_SELF_ESTEEM = 28;

    // EXAMPLE IDS
    int HAPPINESS_EXAMPLES = 0;
    /**
     * Example ids run from 0 to 10 and index EXAMPLES_ARRAYIDS, which lists 11 array resources in
     * the same order; COMPETITIVE_EXAMPLES = 6 selects R.array.competitiveArray. These values
     * overlap the article and audio ids, so an int alone does not say which kind of id it holds.
     */
    int SELFESTEEM_EXAMPLES = 1;
    int COMPETENCE_EXAMPLES = 2;
    int RELATIONSHIPS_EXAMPLES = 3;
    int SOCIAL_EXAMPLES = 4;
    int APPEARANCE_EXAMPLES = 5;
    int COMPETITIVE_EXAMPLES = 6;
    int SPIRITUAL_EXAMPLES = 7;
    int CREATIVE_EXAMPLES = 8;
    int MOTIVATION_EXAMPLES = 9;
    /**
     * The last example id. PURPOSE_EXAMPLES + 1 = 11 equals the length of EXAMPLES_ARRAYIDS.
     */
    int PURPOSE_EXAMPLES = 10;

    // AUDIO IDS
    int MEADOW = 0;
    /**
     * Audio ids run from 0 to 27 and index the four 28-entry arrays AUDIO_LINKS, AUDIO_DRAWABLES,
     * AUDIO_STRINGS and AUDIO_TITLES. Each ...MUSIC id is its plain twin plus one; for example,
     * MEADOW = 0 and MEADOWMUSIC = 1.
     */
    int MEADOWMUSIC = 1;
    int CABIN = 2;
    int CABINMUSIC = 3;
    int FARM = 4;
    int FARMMUSIC = 5;
    int BEACH = 6;
    int BEACHMUSIC = 7;
    int FOREST = 8;
    int FORESTMUSIC = 9;
    int RAINBOW = 10;
    /**
     * RAINBOW (10) and ASSISTANCE (11) have no music twin, so the even/odd pairing of the first
     * ten ids stops here and restarts with LOVINGKINDNESS at 12.
     */
    int ASSISTANCE = 11;
    int LOVINGKINDNESS = 12;
    int LOVINGKINDNESSMUSIC = 13;
    int COMPASSION = 14;
    int COMPASSIONMUSIC = 15;
    /**
     * MINDFULBREATHING through STRETCHING (16 to 19) have no music twins, and all four map to
     * R.drawable.imageassistance in AUDIO_DRAWABLES.
     */
    int MINDFULBREATHING = 16;
    int TENSEANDRELEASE = 17;
    int MUSCLESCAN = 18;
    int STRETCHING = 19;
    int LOTUSFLOWER = 20;
    int LOTUSFLOWERMUSIC = 21;
    /**
     * BLACKBOARD = 22 maps to R.drawable.imageselfesteem and R.string.blackboardinfo, so its image
     * is shared with the self-esteem tracks at 24 to 27.
     */
    int BLACKBOARD = 22;
    int STARRYNIGHT = 23;
    int SELFESTEEMTRAINRIDE = 24;
    int SELFESTEEMTRAINRIDEMUSIC = 25;
    int SELFESTEEMFULL = 26;
    /**
     * The last audio id; 27 is the final index in all four audio arrays.
     */
    int SELFESTEEMFULLMUSIC = 27;

    // EMOTIONS ID
    int EMOTIONS_COUNT = 18;

    // NETWORK
    int GOOGLE = 0;
    int AMAZON = 1;
    int VODAFONE = 2;
    /**
     * MARKET has the value 0, the same as GOOGLE above, so the two compare equal. They cannot both
     * appear as case labels in one switch, because Java rejects duplicate case constants at
     * compile time.
     */
    int MARKET = 0;

    // LINKS
    int GOOGLELINK = R.string.googlelink;
    /**
     * These are Android resource ids, not the text itself. The link or title is read with
     * getString(id) on a Context or Resources. Methods that are overloaded for an int id and a
     * CharSequence pick the resource overload when given one of these.
     */
    int AMAZONLINK = R.string.amazonlink;
    int GOOGLEEXCELLINK = R.string.googleexcellink;
    int GOOGLESTR = R.string.app_title_google;
    int AMAZONSTR = R.string.app_title_amazon;
    int VODAFONESTR = R.string.app_title_vodafone;
    int APP_TITLE = R.string.app_title;

    // OTHER
    int FLURRY = R.string.flurry;
    /**
     * These are also string resource ids, resolved at run time through Resources; the int values
     * carry no meaning of their own beyond naming the resource.
     */
    int PACKAGE = R.string.packagename;
    int INFOARTICLELIST = R.string.infoarticlelist;
    int APPDIARYFORM = R.string.appdiaryform;
    int SUGGESTIONS = R.string.suggestionsclass;
    int DIARYFORM = R.string.diaryform;
    int DIARYNAME = R.string.diary_title;
    int TEST = R.string.test;
    int TESTFORM = R.string.testform;

    int ABOUTLIST = R.string.aboutlist;

    // AUDIO
    int AUDIOLIST = R.string.audiolist;
    /**
     * Resource ids sit next to a plain String key here. REMINDERKEY and NOTIFICATIONAUDIOKEY first
     * need getString, while SHOW_EXCEL_REMINDER_PREF is already the key text, so the two kinds
     * cannot be swapped.
     */
    int REMINDERKEY = R.string.reminder_key;
    int NOTIFICATIONAUDIOKEY = R.string.notification_audio_key;
    String SHOW_EXCEL_REMINDER_PREF = "show_excel_reminder";

    // PREFS AND DB
    int REWARDS_KEY = R.string.achievemint;
    /**
     * The store names are held as string resources, so editing the resource text changes them
     * without touching code. DATANAME below is a literal instead.
     */
    int PREFSNAME = R.string.prefs_name;
    int PREFSFILE = R.string.prefs_file;
    int DATAFILE = R.string.data_file;
    int BACKUPPREFS = R.string.prefs;


    /**
     * A compile-time String constant that is inlined into every class using it, so changing it
     * means recompiling those classes as well as this one.
     */
    String DATANAME = "data.db";

    /**
     * From here on the keys are fixed String values. Renaming the Java constant is harmless, but
     * changing the quoted text changes the key every caller uses.
     */
    String SUDS_PREF = "suds";
    String POINTS_PREF = "points";
    String CHALLENGE_PREF = "challenge";
    String STATEMENT_PREFS = "statementPrefs";
    String POINTS_LIST_TEMP_PREF = "pointsListTemp";
    String QUESTION_PREF = "question";
    String QUESTION_ANSWER_PREF = "questionAnswer";

    /**
     * NODIALOGTEST_PREF and NODIALOGHISTORY_PREF hold distinct texts. Only AUDIO_REMINDER and
     * OPT_NODIALOG share the bare value nodialog.
     */
    String NODIALOGTEST_PREF = "nodialogtest";
    String REMOVEADS_REMINDER_PREF = "removeads";
    String NODIALOGHISTORY_PREF = "nodialoghistory";

    /**
     * Most keys in this group come in pairs: a plain key and a DiaryForm key, for example
     * SITUATION_PREF and SITUATION_DIARY_FORM_PREF, or SUDS_PREF and SUDS_DIARY_FORM_PREF. They
     * are two separate entries, so a value must be read under the same name it was written with.
     */
    String SUDS_DIARY_FORM_PREF = "sudsDiaryForm";
    String SITUATION_DIARY_FORM_PREF = "situationDiaryForm";
    String SITUATION_PREF = "situation";
    String EMOTION_LIST_PREF = "emotionList";
    String EMOTION_LIST_DIARY_FORM_PREF = "emotionListDiaryForm";
    String EMOTION_PREF = "emotion";
    String THOUGHTS_PREF = "thoughts";
    String THOUGHTS_DIARY_FORM_PREF = "thoughtsDiaryForm";
    String BELIEF_INTENSITY_PREF = "beliefIntensity";
    String RATIONAL_BELIEF_INTENSITY_PREF = "rationalBeliefIntensity";
    String BELIEF_INTENSITY_DIARY_FORM_PREF = "beliefIntensityDiaryForm";
    String CHALLENGE_LIST_PREF = "challengeList";
    /**
     * The numbered belief keys come in threes, 1 to 3, both irrational and rational, each with a
     * DiaryForm twin, which makes twelve keys in all. Code that builds these names from an index
     * has to stay within 1 to 3.
     */
    String IRRATIONAL_BELIEF1_PREF = "irrationalBelief1";
    String IRRATIONAL_BELIEF2_PREF = "irrationalBelief2";
    String IRRATIONAL_BELIEF3_PREF = "irrationalBelief3";
    String IRRATIONAL_BELIEF1_DIARY_FORM_PREF = "irrationalBelief1DiaryForm";
    String IRRATIONAL_BELIEF2_DIARY_FORM_PREF = "irrationalBelief2DiaryForm";
    String IRRATIONAL_BELIEF3_DIARY_FORM_PREF = "irrationalBelief3DiaryForm";
    String RATIONAL_BELIEF1_PREF = "rationalBelief1";
    String RATIONAL_BELIEF2_PREF = "rationalBelief2";
    String RATIONAL_BELIEF3_PREF = "rationalBelief3";
    String RATIONAL_BELIEF1_DIARY_FORM_PREF = "rationalBelief1DiaryForm";
    String RATIONAL_BELIEF2_DIARY_FORM_PREF = "rationalBelief2DiaryForm";
    String RATIONAL_BELIEF3_DIARY_FORM_PREF = "rationalBelief3DiaryForm";
    String AFFIRMATION_PREF = "affirmation";
    String COUNT_PREF = "count";
    String COUNT2_PREF = "count2";

    // DIARY FORMS - MAIN
    String ENTRY_ID_PREF = "entryId";
    String TITLE_PREF = "title";
    String FEEL_PREF = "feel";
    String IMAGE_PREF = "image";
    String DATE_IN_MILLIS_PREF = "dateInMillis";
    String DATE_IN_MILLIS_DIARY_FORM_PREF = "dateInMillisDiaryForm";
    String DATE_CHOICE_PREF = "dateChoice";
    String TITLE_DIARY_FORM_PREF = "titleDiaryForm";
    /**
     * ENTRYCHOICE_PREF is all lowercase, unlike its camelCase neighbours. String keys are compared
     * exactly, so entrychoice and entryChoice would be different keys.
     */
    String ENTRYCHOICE_PREF = "entrychoice";

    // CHALLENGE
    String STATEMENTS_PREF = "statements";
    /**
     * The value statementsListView is distinct from the value statements of STATEMENTS_PREF, so
     * the two keys never collide.
     */
    String STATEMENTS_PREF_LISTVIEW = "statementsListView";
    String HISTORY_PREF = "history";
    String EVENT_PREF = "event";
    String CHOICE_PREF = "choice";
    String POSITIVES_PREF = "positives";

    // POINTS
    String TODO_LIST_PREF = "todoList";
    /**
     * CUSTOM_POINTS_LIST_PREF holds pointsList. This differs from pointsListTemp in
     * POINTS_LIST_TEMP_PREF and from points in POINTS_PREF, so each is a separate key.
     */
    String CUSTOM_POINTS_LIST_PREF = "pointsList";
    String TODO_TEMP_PREF = "todoTemp";
    String REFUTE_FORM_PREF = "refuteForm";
    String EXAMPLES_PREF = "examples";
    String REWARDS_PREF = "rewards";

    // NOT PREFS
    String SAVED_PREF = "saved";

    String EDIT_PREF = "edit";

    // REMINDERS and HISTORY
    String SHOW_REMINDER_PREF = "show_reminder";
    String TEST_REMINDER = "testReminder";
    /**
     * AUDIO_REMINDER has the same text as OPT_NODIALOG below, so both names address one key.
     * Changing either value alone would split them into two keys.
     */
    String AUDIO_REMINDER = "nodialog";
    String BELIEFS_REMINDER = "beliefsReminder";
    String SUGGESTIONS_REMINDER = "suggestionsReminder";

    // OPTIONS
    String OPT_COLOR = "color";
    /**
     * OPT_LIST holds the text background, not list, so the constant's name and its key text
     * differ. Lookups should use the constant rather than a string written by hand.
     */
    String OPT_LIST = "background";
    String OPT_SIZE = "size";
    String OPT_REMINDER = "reminder";
    String OPT_SAVE = "save";
    String OPT_HIDE = "hidetitle";
    String OPT_NODIALOG = "nodialog";
    String OPT_FRAME = "frame";
    String OPT_SUGGESTIONS = "suggestions";
    String OPT_NODATA = "nodata";
    String OPT_CHOOSESTATEMENTS = "choosestatements";
    String OPT_HIDE_STATEMENTS = "hidestatements";
    String OPT_CHOOSEBACKUP = "choosebackup";
    /**
     * OPT_PASSWORD and PASSWORD_PREF hold the same text, password, so they refer to one key and
     * are interchangeable only while both values stay equal.
     */
    String OPT_PASSWORD = "password";
    String PASSWORD_PREF = "password";
    String OPT_ORDER = "order";
    String OPT_CUSTOMIZEBELIEFS = "customizebeliefs";
    String OPT_CUSTOMIZEEMOTIONS = "customizeemotions";
    String OPT_CUSTOMIZECHALLENGES = "customizechallenges";
    String OPT_VISUALLY_IMPAIRED = "visuallyimpaired";

    // SCALES
    int SCALENAME1 = R.string.scalename1;
    /**
     * The scale name ids 1 to 14 are not collected into an array here, so each one is reached
     * through its own constant and resolved with getString.
     */
    int SCALENAME2 = R.string.scalename2;
    int SCALENAME3 = R.string.scalename3;
    int SCALENAME4 = R.string.scalename4;
    int SCALENAME5 = R.string.scalename5;
    int SCALENAME6 = R.string.scalename6;
    int SCALENAME7 = R.string.scalename7;
    int SCALENAME8 = R.string.scalename8;
    int SCALENAME9 = R.string.scalename9;
    int SCALENAME10 = R.string.scalename10;
    int SCALENAME11 = R.string.scalename11;
    int SCALENAME12 = R.string.scalename12;
    int SCALENAME13 = R.string.scalename13;
    int SCALENAME14 = R.string.scalename14;

    // TRANSLATE STYLE AND COLOR (THEMES)
    int RGB1 = R.color.rgb1;
    /**
     * Theme colour ids: each RGBn has an RGBnLIST partner, for n from 1 to 6. These are R.color
     * resource ids, not packed ARGB values. The colour int comes from Resources.getColor(id,
     * theme), and drawing with the id directly would give an unrelated colour.
     */
    int RGB1LIST = R.color.rgb1list;
    int RGB2 = R.color.rgb2;
    int RGB2LIST = R.color.rgb2list;
    int RGB3 = R.color.rgb3;
    int RGB3LIST = R.color.rgb3list;
    int RGB4 = R.color.rgb4;
    int RGB4LIST = R.color.rgb4list;
    int RGB5 = R.color.rgb5;
    int RGB5LIST = R.color.rgb5list;
    int RGB6 = R.color.rgb6;
    int RGB6LIST = R.color.rgb6list;

    /**
     * RGBnCHANGE, RGBnTEXT and RGBnTEXTSTANDARD exist only for n from 1 to 5, one fewer than the
     * six RGB/RGBLIST pairs, so code choosing these by theme number finds no entry for 6. The
     * CHANGE ids are string resources, not colours.
     */
    int RGB1CHANGE = R.string.rgb1change;
    int RGB2CHANGE = R.string.rgb2change;
    int RGB3CHANGE = R.string.rgb3change;
    int RGB4CHANGE = R.string.rgb4change;
    int RGB5CHANGE = R.string.rgb5change;

    int RGB1TEXT = R.color.rgb1text;
    int RGB2TEXT = R.color.rgb2text;
    int RGB3TEXT = R.color.rgb3text;
    int RGB4TEXT = R.color.rgb4text;
    int RGB5TEXT = R.color.rgb5text;
    int RGB1TEXTSTANDARD = R.color.rgb1textstandard;
    int RGB2TEXTSTANDARD = R.color.rgb2textstandard;
    int RGB3TEXTSTANDARD = R.color.rgb3textstandard;
    int RGB4TEXTSTANDARD = R.color.rgb4textstandard;
    int RGB5TEXTSTANDARD = R.color.rgb5textstandard;
    int STATEMENTCOLOR = R.color.statement_text;

    int TEXTGRAPHIC1 = R.color.text_graphic1;
    int TEXTGRAPHIC2 = R.color.text_graphic2;
    int TEXTGRAPHIC3 = R.color.text_graphic3;
    int TEXTGRAPHIC4 = R.color.text_graphic4;
    int TEXTLIGHT = R.color.text_light;
    /**
     * TEXTDARK points at R.color.text, whose resource name has no dark suffix, while TEXTLIGHT and
     * TEXTWHITE follow their resource names.
     */
    int TEXTDARK = R.color.text;
    int TEXTWHITE = R.color.text_white;

    // Points Data Lists
    String[] DEFAULT_BELIEF_STRINGS = {"Positives",
            "Negative Evaluation of Self",
            "Negative Evaluation of Others",
            "Negative Evaluation of Situations",
            "Catastrophic Thinking",
            "Shoulds",
            "Mind-Reading Others",
            "Mind-Reading Expectation",
            "Labeling Self",
            "Labeling Others",
            "Generalizing",
            "Blaming",
            "Internal Control",
            "External Control",
            "Personalizing",
            "Emotional Reasoning",
            "Custom Belief 1",
            "Custom Belief 2",
            "Custom Belief 3",
            "Custom Belief 4",
            "Custom Belief 5",
            "Custom Belief 6",
            "Custom Belief 7",
            "Custom Belief 8",
            "Custom Belief 9",
            "Custom Belief 10",
            "Custom Belief 11",
            "Custom Belief 12",
            "Custom Belief 13",
            "Custom Belief 14",
            "Custom Belief 15"
    };

    /**
     * This holds 16 array resources in the same order as the first 16 entries of
     * DEFAULT_BELIEF_STRINGS above, which are literal English strings rather than resources. So
     * belief index 5, Shoulds, pairs with R.array.shouldsArray. DEFAULT_BELIEF_STRINGS has 31
     * entries, and indexes 16 to 30 are the Custom Belief names with no slot here. Reading
     * CHALLENGE_ARRAYIDS with those indexes throws ArrayIndexOutOfBoundsException.
     */
    int[] CHALLENGE_ARRAYIDS = {R.array.positivesArray,
            R.array.negevalselfArray,
            R.array.negevalotherArray,
            R.array.negevalsitArray,
            R.array.catastrophicArray,
            R.array.shouldsArray,
            R.array.readmindselfArray,
            R.array.readmindotherArray,
            R.array.labelselfArray,
            R.array.labelotherArray,
            R.array.generalizingArray,
            R.array.blamingArray,
            R.array.internalArray,
            R.array.externalArray,
            R.array.personalizingArray,
            R.array.emotreasonArray
    };

    /**
     * The 11 entries follow the order of the example ids, so EXAMPLES_ARRAYIDS[id] is the array
     * resource for that id. For example, MOTIVATION_EXAMPLES = 9 gives R.array.motivationalArray,
     * whose resource name differs from the constant's name.
     */
    int[] EXAMPLES_ARRAYIDS = {R.array.happinessArray,
            R.array.selfesteemArray,
            R.array.competenceArray,
            R.array.relationshipsArray,
            R.array.socialArray,
            R.array.appearanceArray,
            R.array.competitiveArray,
            R.array.spiritualArray,
            R.array.creativeArray,
            R.array.motivationalArray,
            R.array.purposeArray
    };

    /**
     * The 18 entries match EMOTIONS_COUNT: six emotions (anger, fear, sad, shame, confused,
     * happy), each at strong, moderate and mild in that order. The index is emotion * 3 + level,
     * so fear (1) at mild (2) is 1 * 3 + 2 = 5, which is R.array.fearMildArray. EMOTIONS_COUNT is
     * a separate literal, not derived from this length, so the two must change together.
     */
    int[] EMOTIONS_ARRAYIDS = {R.array.angerStrongArray,
            R.array.angerModerateArray,
            R.array.angerMildArray,
            R.array.fearStrongArray,
            R.array.fearModerateArray,
            R.array.fearMildArray,
            R.array.sadStrongArray,
            R.array.sadModerateArray,
            R.array.sadMildArray,
            R.array.shameStrongArray,
            R.array.shameModerateArray,
            R.array.shameMildArray,
            R.array.confusedStrongArray,
            R.array.confusedModerateArray,
            R.array.confusedMildArray,
            R.array.happyStrongArray,
            R.array.happyModerateArray,
            R.array.happyMildArray
    };

    /**
     * This has the same order and length as EMOTIONS_ARRAYIDS, so EMOTIONS_STRINGS[i] is the
     * lowercase text name of the list at EMOTIONS_ARRAYIDS[i]. Index 5 gives fearmild, matching
     * R.array.fearMildArray.
     */
    String[] EMOTIONS_STRINGS = {
            "angerstrong",
            "angermoderate",
            "angermild",
            "fearstrong",
            "fearmoderate",
            "fearmild",
            "sadstrong",
            "sadmoderate",
            "sadmild",
            "shamestrong",
            "shamemoderate",
            "shamemild",
            "confusedstrong",
            "confusedmoderate",
            "confusedmild",
            "happystrong",
            "happymoderate",
            "happymild"
    };

    /**
     * The 29 title resources are indexed by article id. Index 21 is rejectiontitle and index 22 is
     * damagetitle, following the id values rather than the declaration order of the constants.
     */
    int[] ARTICLETITLES_STRINGS = {R.string.negativity,
            R.string.readminds,
            R.string.catastrophy,
            R.string.shoulds,
            R.string.generalizing,
            R.string.control,
            R.string.personalizing,
            R.string.emotion,
            R.string.cbt,
            R.string.diary,
            R.string.panictitle,
            R.string.relaxationtitle,
            R.string.effectivenesstitle,
            R.string.transcripttitle,
            R.string.cbterrorstitle,
            R.string.depressiontitle,
            R.string.depressionsadnesstitle,
            R.string.rewardstitle,
            R.string.testtitle,
            R.string.irrationaljealousytitle,
            R.string.yourjealousytitle,
            R.string.rejectiontitle,
            R.string.damagetitle,
            R.string.secretofhappinesstitle,
            R.string.happinessattitudetitle,
            R.string.sadnessstateofhappinesstitle,
            R.string.selfesteemarticletitle,
            R.string.exercisetitle,
            R.string.perfectionismtitle
    };

    /**
     * The article bodies use the same 29-slot order as the titles. TRANSCRIPT = 13 points at
     * R.string.transcript and TEST_INFO = 18 points at R.string.testinfo; these resource names
     * drop the article suffix the others use.
     */
    int[] ARTICLE_STRINGS = {R.string.negativityarticle,
            R.string.readmindsarticle,
            R.string.catastrophyarticle,
            R.string.shouldsarticle,
            R.string.generalizingarticle,
            R.string.controlarticle,
            R.string.personalizingarticle,
            R.string.emotionsarticle,
            R.string.cbtarticle,
            R.string.diaryarticle,
            R.string.panicarticle,
            R.string.relaxationarticle,
            R.string.effectivenessarticle,
            R.string.transcript,
            R.string.cbterrorsarticle,
            R.string.depressionarticle,
            R.string.depressionsadnessarticle,
            R.string.rewardsarticle,
            R.string.testinfo,
            R.string.irrationaljealousyarticle,
            R.string.yourjealousyarticle,
            R.string.rejectionarticle,
            R.string.damagearticle,
            R.string.secretofhappinessarticle,
            R.string.happinessattitude,
            R.string.sadnessstateofhappiness,
            R.string.selfesteemarticle,
            R.string.exercisearticle,
            R.string.perfectionismarticle
    };

    /**
     * Unlike the titles and bodies, these are literal Strings rather than resource ids. They are
     * not looked up through resources, and changing one means rebuilding the code. They follow the
     * same 29-slot article-id order.
     */
    String[] ARTICLE_LINKS = {"http://www.selfhelp-library.example/articles/negativity.htm",
            "http://www.selfhelp-library.example/articles/readminds.htm",
            "http://www.selfhelp-library.example/articles/catastrophe.htm",
            "http://www.selfhelp-library.example/articles/shoulds.htm",
            "http://www.selfhelp-library.example/articles/generalizing.htm", //overgeneralization
            "http://www.selfhelp-library.example/articles/locusofcontrol.htm", //blaming and locus of control
            "http://www.selfhelp-library.example/articles/meanpeople.htm", //personalizing
            "http://www.selfhelp-library.example/articles/emotionalreasoning.htm",
            "http://www.selfhelp-library.example/articles/cbt.htm",
            "http://www.selfhelp-library.example/articles/cognitive_diary.htm",
            "http://www.selfhelp-library.example/articles/panic.htm",
            "http://www.selfhelp-library.example/articles/relaxation.htm",
            "http://www.selfhelp-library.example/articles/effectiveness_cbt.htm",
            "http://www.selfhelp-library.example/articles_all.htm", //transcript, no article
            "http://www.selfhelp-library.example/articles/cbterrors.htm",
            "http://www.selfhelp-library.example/articles/whatisdepression.htm",
            "http://www.selfhelp-library.example/articles/depression1.htm",
            "http://www.selfhelp-library.example/articles/intrinsic_motivation.htm",
            "http://www.selfhelp-library.example",//go to main site for test
            "http://www.selfhelp-library.example/articles/irrationaljealousy.htm",
            "http://www.selfhelp-library.example/articles/your_jealousy2.htm",
            "http://www.selfhelp-library.example/articles/fear_of_rejection.htm",
            "http://www.selfhelp-library.example/articles/jealousy_damage.htm",
            "http://www.selfhelp-library.example/articles/secret_of_happiness.htm",
            "http://www.selfhelp-library.example/articles/happiness1.htm",
            "http://www.selfhelp-library.example/articles/sadness_happiness.htm",
            "http://www.selfhelp-library.example/articles/selfesteem.htm",
            "http://www.selfhelp-library.example/articles/selfesteemexercise.htm",
            "http://www.selfhelp-library.example/articles/mistakes.htm"
    };

    /**
     * The explicit public static adds nothing in an interface, where every field is already
     * public, static and final. final covers only the array reference, so an element assignment
     * such as AUDIO_LINKS[0] = x changes the array for every user. Entries are link string ids in
     * audio-id order, and each music twin has its own link.
     */
    public static int[] AUDIO_LINKS = {R.string.meadow_link,
            R.string.meadow_music_link,
            R.string.cabin_link,
            R.string.cabin_music_link,
            R.string.farm_link,
            R.string.farm_music_link,
            R.string.beach_link,
            R.string.beach_music_link,
            R.string.forest_link,
            R.string.forest_music_link,
            R.string.rainbow_link,
            R.string.assistance_link,
            R.string.loving_kindness_link,
            R.string.loving_kindness_music_link,
            R.string.compassion_link,
            R.string.compassion_music_link,
            R.string.breathing_link,
            R.string.tenseandrelease_link,
            R.string.musclescan_link,
            R.string.stretching_link,
            R.string.lotusflower_link,
            R.string.lotusflower_music_link,
            R.string.blackboard_link,
            R.string.starrynight_link,
            R.string.selfesteemtrain_link,
            R.string.selfesteemtrainmusic_link,
            R.string.selfesteemfull_link,
            R.string.selfesteemfullmusic_link
    };
    /**
     * Drawable ids in audio-id order. A plain id and its music twin share one image: indexes 2 and
     * 3 both give imagecabin, and indexes 12 to 15 all give templeimage.
     */
    public static int[] AUDIO_DRAWABLES = {R.drawable.imagemeadow,
            R.drawable.imagemeadow,
            R.drawable.imagecabin,
            R.drawable.imagecabin,
            R.drawable.imagefarm,
            R.drawable.imagefarm,
            R.drawable.imagebeach,
            R.drawable.imagebeach,
            R.drawable.imageforest,
            R.drawable.imageforest,
            R.drawable.imagerainbow,
            R.drawable.imageassistance,
            R.drawable.templeimage,
            R.drawable.templeimage,
            R.drawable.templeimage,
            R.drawable.templeimage,
            R.drawable.imageassistance,
            R.drawable.imageassistance,
            R.drawable.imageassistance,
            R.drawable.imageassistance,
            R.drawable.lotusflowerimage,
            R.drawable.lotusflowerimage,
            R.drawable.imageselfesteem,
            R.drawable.imagestars,
            R.drawable.imageselfesteem,
            R.drawable.imageselfesteem,
            R.drawable.imageselfesteem,
            R.drawable.imageselfesteem
    };
    /**
     * Description ids in audio-id order. Twins share text, as they do with the drawables. Some
     * descriptions do not follow the track names, for example RAINBOW = 10 maps to
     * emotiontraininginfo and SELFESTEEMTRAINRIDE = 24 maps to assistanceinfo.
     */
    public static int[] AUDIO_STRINGS = {R.string.meadow,
            R.string.meadow,
            R.string.cabin,
            R.string.cabin,
            R.string.farm,
            R.string.farm,
            R.string.beach,
            R.string.beach,
            R.string.forest,
            R.string.forest,
            R.string.emotiontraininginfo,
            R.string.assistance,
            R.string.lovingkindness,
            R.string.lovingkindness,
            R.string.compassion,
            R.string.compassion,
            R.string.breathing,
            R.string.tenseandrelease,
            R.string.musclescan,
            R.string.stretching,
            R.string.lotusflower,
            R.string.lotusflower,
            R.string.blackboardinfo,
            R.string.starrynightinfo,
            R.string.assistanceinfo,
            R.string.assistanceinfo,
            R.string.selfesteemfullinfo,
            R.string.selfesteemfullinfo
    };
    /**
     * Titles are the one audio array where twins always differ, for example index 4 is farmtitle
     * and index 5 is farmtitlemusic. The title is what tells the two versions apart when image and
     * description are the same.
     */
    public static int[] AUDIO_TITLES = {R.string.meadowtitle,
            R.string.meadowtitlemusic,
            R.string.cabintitle,
            R.string.cabintitlemusic,
            R.string.farmtitle,
            R.string.farmtitlemusic,
            R.string.beachtitle,
            R.string.beachtitlemusic,
            R.string.foresttitle,
            R.string.foresttitlemusic,
            R.string.emotiontitle,
            R.string.assistance_title,
            R.string.lovingkindnesstitle,
            R.string.lovingkindnesstitlemusic,
            R.string.compassiontitle,
            R.string.compassiontitlemusic,
            R.string.breathingtitle,
            R.string.tenseandreleasetitle,
            R.string.musclescantitle,
            R.string.stretchingtitle,
            R.string.lotusflowertitle,
            R.string.lotusflowertitlemusic,
            R.string.blackboardtitle,
            R.string.starrynighttitle,
            R.string.selfesteemtraintitle,
            R.string.selfesteemtrainmusictitle,
            R.string.selfesteemfulltitle,
            R.string.selfesteemfullmusictitle
    };

    /**
     * The 28 bar images are ordered by level (none 0, mild 1, moderate 2, high 3, severe 4) and
     * then by bar, at index level * 5 + (bar - 1). So bar3moderate is 2 * 5 + 2 = 12. Severe comes
     * last and has eight bars, so the same formula reaches bar8severe at 4 * 5 + 7 = 27, while
     * bars above 5 exist only for severe.
     */
    public static int[] TEST_RESULTS_BAR = {R.drawable.bar1none,
            R.drawable.bar2none,
            R.drawable.bar3none,
            R.drawable.bar4none,
            R.drawable.bar5none,
            R.drawable.bar1mild,
            R.drawable.bar2mild,
            R.drawable.bar3mild,
            R.drawable.bar4mild,
            R.drawable.bar5mild,
            R.drawable.bar1moderate,
            R.drawable.bar2moderate,
            R.drawable.bar3moderate,
            R.drawable.bar4moderate,
            R.drawable.bar5moderate,
            R.drawable.bar1high,
            R.drawable.bar2high,
            R.drawable.bar3high,
            R.drawable.bar4high,
            R.drawable.bar5high,
            R.drawable.bar1severe,
            R.drawable.bar2severe,
            R.drawable.bar3severe,
            R.drawable.bar4severe,
            R.drawable.bar5severe,
            R.drawable.bar6severe,
            R.drawable.bar7severe,
            R.drawable.bar8severe
    };

    // SUGGESTIONS

    int SUGGESTION1 = R.string.suggestion1;
    /**
     * The suggestion text ids are numbered from 1 to 50. The arrays at the end store them from
     * index 0, so index i holds suggestion i + 1.
     */
    int SUGGESTION2 = R.string.suggestion2;
    int SUGGESTION3 = R.string.suggestion3;
    int SUGGESTION4 = R.string.suggestion4;
    int SUGGESTION5 = R.string.suggestion5;
    int SUGGESTION6 = R.string.suggestion6;
    int SUGGESTION7 = R.string.suggestion7;
    int SUGGESTION8 = R.string.suggestion8;
    int SUGGESTION9 = R.string.suggestion9;
    int SUGGESTION10 = R.string.suggestion10;
    int SUGGESTION11 = R.string.suggestion11;
    int SUGGESTION12 = R.string.suggestion12;
    int SUGGESTION13 = R.string.suggestion13;
    int SUGGESTION14 = R.string.suggestion14;
    int SUGGESTION15 = R.string.suggestion15;
    int SUGGESTION16 = R.string.suggestion16;
    int SUGGESTION17 = R.string.suggestion17;
    int SUGGESTION18 = R.string.suggestion18;
    int SUGGESTION19 = R.string.suggestion19;
    int SUGGESTION20 = R.string.suggestion20;
    int SUGGESTION21 = R.string.suggestion21;
    int SUGGESTION22 = R.string.suggestion22;
    int SUGGESTION23 = R.string.suggestion23;
    int SUGGESTION24 = R.string.suggestion24;
    int SUGGESTION25 = R.string.suggestion25;
    int SUGGESTION26 = R.string.suggestion26;
    int SUGGESTION27 = R.string.suggestion27;
    int SUGGESTION28 = R.string.suggestion28;
    int SUGGESTION29 = R.string.suggestion29;
    int SUGGESTION30 = R.string.suggestion30;
    int SUGGESTION31 = R.string.suggestion31;
    int SUGGESTION32 = R.string.suggestion32;
    int SUGGESTION33 = R.string.suggestion33;
    int SUGGESTION34 = R.string.suggestion34;
    int SUGGESTION35 = R.string.suggestion35;
    int SUGGESTION36 = R.string.suggestion36;
    int SUGGESTION37 = R.string.suggestion37;
    int SUGGESTION38 = R.string.suggestion38;
    int SUGGESTION39 = R.string.suggestion39;
    int SUGGESTION40 = R.string.suggestion40;
    int SUGGESTION41 = R.string.suggestion41;
    int SUGGESTION42 = R.string.suggestion42;
    int SUGGESTION43 = R.string.suggestion43;
    int SUGGESTION44 = R.string.suggestion44;
    int SUGGESTION45 = R.string.suggestion45;
    int SUGGESTION46 = R.string.suggestion46;
    int SUGGESTION47 = R.string.suggestion47;
    int SUGGESTION48 = R.string.suggestion48;
    int SUGGESTION49 = R.string.suggestion49;
    int SUGGESTION50 = R.string.suggestion50;

    /**
     * Unlike the texts and titles, the definition ids 1 to 50 are not gathered into an array in
     * this interface. The definition paired with array index i is the constant numbered i + 1.
     */
    int SUGGESTION1DEFINITION = R.string.suggestion1definition;
    int SUGGESTION2DEFINITION = R.string.suggestion2definition;
    int SUGGESTION3DEFINITION = R.string.suggestion3definition;
    int SUGGESTION4DEFINITION = R.string.suggestion4definition;
    int SUGGESTION5DEFINITION = R.string.suggestion5definition;
    int SUGGESTION6DEFINITION = R.string.suggestion6definition;
    int SUGGESTION7DEFINITION = R.string.suggestion7definition;
    int SUGGESTION8DEFINITION = R.string.suggestion8definition;
    int SUGGESTION9DEFINITION = R.string.suggestion9definition;
    int SUGGESTION10DEFINITION = R.string.suggestion10definition;
    int SUGGESTION11DEFINITION = R.string.suggestion11definition;
    int SUGGESTION12DEFINITION = R.string.suggestion12definition;
    int SUGGESTION13DEFINITION = R.string.suggestion13definition;
    int SUGGESTION14DEFINITION = R.string.suggestion14definition;
    int SUGGESTION15DEFINITION = R.string.suggestion15definition;
    int SUGGESTION16DEFINITION = R.string.suggestion16definition;
    int SUGGESTION17DEFINITION = R.string.suggestion17definition;
    int SUGGESTION18DEFINITION = R.string.suggestion18definition;
    int SUGGESTION19DEFINITION = R.string.suggestion19definition;
    int SUGGESTION20DEFINITION = R.string.suggestion20definition;
    int SUGGESTION21DEFINITION = R.string.suggestion21definition;
    int SUGGESTION22DEFINITION = R.string.suggestion22definition;
    int SUGGESTION23DEFINITION = R.string.suggestion23definition;
    int SUGGESTION24DEFINITION = R.string.suggestion24definition;
    int SUGGESTION25DEFINITION = R.string.suggestion25definition;
    int SUGGESTION26DEFINITION = R.string.suggestion26definition;
    int SUGGESTION27DEFINITION = R.string.suggestion27definition;
    int SUGGESTION28DEFINITION = R.string.suggestion28definition;
    int SUGGESTION29DEFINITION = R.string.suggestion29definition;
    int SUGGESTION30DEFINITION = R.string.suggestion30definition;
    int SUGGESTION31DEFINITION = R.string.suggestion31definition;
    int SUGGESTION32DEFINITION = R.string.suggestion32definition;
    int SUGGESTION33DEFINITION = R.string.suggestion33definition;
    int SUGGESTION34DEFINITION = R.string.suggestion34definition;
    int SUGGESTION35DEFINITION = R.string.suggestion35definition;
    int SUGGESTION36DEFINITION = R.string.suggestion36definition;
    int SUGGESTION37DEFINITION = R.string.suggestion37definition;
    int SUGGESTION38DEFINITION = R.string.suggestion38definition;
    int SUGGESTION39DEFINITION = R.string.suggestion39definition;
    int SUGGESTION40DEFINITION = R.string.suggestion40definition;
    int SUGGESTION41DEFINITION = R.string.suggestion41definition;
    int SUGGESTION42DEFINITION = R.string.suggestion42definition;
    int SUGGESTION43DEFINITION = R.string.suggestion43definition;
    int SUGGESTION44DEFINITION = R.string.suggestion44definition;
    int SUGGESTION45DEFINITION = R.string.suggestion45definition;
    int SUGGESTION46DEFINITION = R.string.suggestion46definition;
    int SUGGESTION47DEFINITION = R.string.suggestion47definition;
    int SUGGESTION48DEFINITION = R.string.suggestion48definition;
    int SUGGESTION49DEFINITION = R.string.suggestion49definition;
    int SUGGESTION50DEFINITION = R.string.suggestion50definition;

    int SUGGESTION1TITLE = R.string.suggestion1title;
    int SUGGESTION2TITLE = R.string.suggestion2title;
    int SUGGESTION3TITLE = R.string.suggestion3title;
    int SUGGESTION4TITLE = R.string.suggestion4title;
    int SUGGESTION5TITLE = R.string.suggestion5title;
    int SUGGESTION6TITLE = R.string.suggestion6title;
    int SUGGESTION7TITLE = R.string.suggestion7title;
    int SUGGESTION8TITLE = R.string.suggestion8title;
    int SUGGESTION9TITLE = R.string.suggestion9title;
    int SUGGESTION10TITLE = R.string.suggestion10title;
    int SUGGESTION11TITLE = R.string.suggestion11title;
    int SUGGESTION12TITLE = R.string.suggestion12title;
    int SUGGESTION13TITLE = R.string.suggestion13title;
    int SUGGESTION14TITLE = R.string.suggestion14title;
    int SUGGESTION15TITLE = R.string.suggestion15title;
    int SUGGESTION16TITLE = R.string.suggestion16title;
    int SUGGESTION17TITLE = R.string.suggestion17title;
    int SUGGESTION18TITLE = R.string.suggestion18title;
    int SUGGESTION19TITLE = R.string.suggestion19title;
    int SUGGESTION20TITLE = R.string.suggestion20title;
    int SUGGESTION21TITLE = R.string.suggestion21title;
    int SUGGESTION22TITLE = R.string.suggestion22title;
    int SUGGESTION23TITLE = R.string.suggestion23title;
    int SUGGESTION24TITLE = R.string.suggestion24title;
    int SUGGESTION25TITLE = R.string.suggestion25title;
    int SUGGESTION26TITLE = R.string.suggestion26title;
    int SUGGESTION27TITLE = R.string.suggestion27title;
    int SUGGESTION28TITLE = R.string.suggestion28title;
    int SUGGESTION29TITLE = R.string.suggestion29title;
    int SUGGESTION30TITLE = R.string.suggestion30title;
    int SUGGESTION31TITLE = R.string.suggestion31title;
    int SUGGESTION32TITLE = R.string.suggestion32title;
    int SUGGESTION33TITLE = R.string.suggestion33title;
    int SUGGESTION34TITLE = R.string.suggestion34title;
    int SUGGESTION35TITLE = R.string.suggestion35title;
    int SUGGESTION36TITLE = R.string.suggestion36title;
    int SUGGESTION37TITLE = R.string.suggestion37title;
    int SUGGESTION38TITLE = R.string.suggestion38title;
    int SUGGESTION39TITLE = R.string.suggestion39title;
    int SUGGESTION40TITLE = R.string.suggestion40title;
    int SUGGESTION41TITLE = R.string.suggestion41title;
    int SUGGESTION42TITLE = R.string.suggestion42title;
    int SUGGESTION43TITLE = R.string.suggestion43title;
    int SUGGESTION44TITLE = R.string.suggestion44title;
    int SUGGESTION45TITLE = R.string.suggestion45title;
    int SUGGESTION46TITLE = R.string.suggestion46title;
    int SUGGESTION47TITLE = R.string.suggestion47title;
    int SUGGESTION48TITLE = R.string.suggestion48title;
    int SUGGESTION49TITLE = R.string.suggestion49title;
    int SUGGESTION50TITLE = R.string.suggestion50title;

    /**
     * The 50 entries are built from the constants above, so SUGGESTIONS_STRINGS[i] is the constant
     * numbered i + 1; index 0 is SUGGESTION1. SUGGESTIONS_TITLE_STRINGS uses the same indexing, so
     * one index picks both a suggestion and its title.
     */
    int[] SUGGESTIONS_STRINGS = {SUGGESTION1,
            SUGGESTION2,
            SUGGESTION3,
            SUGGESTION4,
            SUGGESTION5,
            SUGGESTION6,
            SUGGESTION7,
            SUGGESTION8,
            SUGGESTION9,
            SUGGESTION10,
            SUGGESTION11,
            SUGGESTION12,
            SUGGESTION13,
            SUGGESTION14,
            SUGGESTION15,
            SUGGESTION16,
            SUGGESTION17,
            SUGGESTION18,
            SUGGESTION19,
            SUGGESTION20,
            SUGGESTION21,
            SUGGESTION22,
            SUGGESTION23,
            SUGGESTION24,
            SUGGESTION25,
            SUGGESTION26,
            SUGGESTION27,
            SUGGESTION28,
            SUGGESTION29,
            SUGGESTION30,
            SUGGESTION31,
            SUGGESTION32,
            SUGGESTION33,
            SUGGESTION34,
            SUGGESTION35,
            SUGGESTION36,
            SUGGESTION37,
            SUGGESTION38,
            SUGGESTION39,
            SUGGESTION40,
            SUGGESTION41,
            SUGGESTION42,
            SUGGESTION43,
            SUGGESTION44,
            SUGGESTION45,
            SUGGESTION46,
            SUGGESTION47,
            SUGGESTION48,
            SUGGESTION49,
            SUGGESTION50
    };

    /**
     * This runs parallel to SUGGESTIONS_STRINGS with 50 entries. Adding suggestion 51 means new
     * constants and an append to both arrays, so that one index still pairs each text with its
     * title.
     */
    int[] SUGGESTIONS_TITLE_STRINGS = {SUGGESTION1TITLE,
            SUGGESTION2TITLE,
            SUGGESTION3TITLE,
            SUGGESTION4TITLE,
            SUGGESTION5TITLE,
            SUGGESTION6TITLE,
            SUGGESTION7TITLE,
            SUGGESTION8TITLE,
            SUGGESTION9TITLE,
            SUGGESTION10TITLE,
            SUGGESTION11TITLE,
            SUGGESTION12TITLE,
            SUGGESTION13TITLE,
            SUGGESTION14TITLE,
            SUGGESTION15TITLE,
            SUGGESTION16TITLE,
            SUGGESTION17TITLE,
            SUGGESTION18TITLE,
            SUGGESTION19TITLE,
            SUGGESTION20TITLE,
            SUGGESTION21TITLE,
            SUGGESTION22TITLE,
            SUGGESTION23TITLE,
            SUGGESTION24TITLE,
            SUGGESTION25TITLE,
            SUGGESTION26TITLE,
            SUGGESTION27TITLE,
            SUGGESTION28TITLE,
            SUGGESTION29TITLE,
            SUGGESTION30TITLE,
            SUGGESTION31TITLE,
            SUGGESTION32TITLE,
            SUGGESTION33TITLE,
            SUGGESTION34TITLE,
            SUGGESTION35TITLE,
            SUGGESTION36TITLE,
            SUGGESTION37TITLE,
            SUGGESTION38TITLE,
            SUGGESTION39TITLE,
            SUGGESTION40TITLE,
            SUGGESTION41TITLE,
            SUGGESTION42TITLE,
            SUGGESTION43TITLE,
            SUGGESTION44TITLE,
            SUGGESTION45TITLE,
            SUGGESTION46TITLE,
            SUGGESTION47TITLE,
            SUGGESTION48TITLE,
            SUGGESTION49TITLE,
            SUGGESTION50TITLE
    };
}
