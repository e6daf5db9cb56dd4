/*
 * Builds a fixed set of objects, each from one integer literal, inside a single static
 * initializer, and publishes twenty-two of them through public static final fields named veTypeA
 * to veTypeV. Nothing runs until the JVM initializes the class, and the first read of any of these
 * fields triggers that, so the first read pays for all 503 constructor calls. The block runs
 * strictly top to bottom, and the field letters follow that order, from veTypeA first to veTypeV
 * last, though the numeric arguments do not rise with the letters. After initialization the fields
 * never change, so within one class loader every later read of a field returns the same object.
 */
package com.google.android.libraries.navigation.internal.visualelements;

import com.google.android.libraries.navigation.internal.aas.aj;

/**
 * Declared final, so it cannot be subclassed. No constructor is written, so Java supplies a public
 * no-argument one. Any instance made that way holds nothing of its own, because every field here
 * is static and belongs to the class, not to an instance.
 */
public final class VisualElementTypes {
    /**
     * Holds the object built from 38578, the first one the block keeps, after 171 constructions
     * that are not stored. A static final field with no initializer must be assigned exactly once
     * in the static block, so deleting or repeating its assignment stops compilation rather than
     * failing at run time. The field holds an object, not a primitive or String, so it is not a
     * compile-time constant and javac cannot inline it. Each read therefore goes through this
     * class and can trigger its initialization.
     */
    public static final aj.a veTypeA;
    /**
     * Holds the object built from 43694. The 87 constructions between veTypeA's assignment and
     * this one must all finish first, so an exception in any of them keeps this field from ever
     * being assigned.
     */
    public static final aj.a veTypeB;
    /**
     * Holds the object built from 29426. Its argument is smaller than veTypeB's 43694 even though
     * it is assigned later, which shows the arguments are not sorted by field letter.
     */
    public static final aj.a veTypeC;
    /**
     * Holds the object built from 29427, one more than veTypeC's argument. Only four constructions
     * separate the two assignments, with arguments 29502, 29430, 148597 and 113150, and none of
     * those results is kept.
     */
    public static final aj.a veTypeD;
    /**
     * Holds the object built from 5122, and veTypeF takes 5123 in the very next statement. This is
     * one of three runs where kept objects are assigned back to back; the other two are veTypeJ
     * with veTypeK, and veTypeT through veTypeV.
     */
    public static final aj.a veTypeE;
    public static final aj.a veTypeF;
    public static final aj.a veTypeG;
    public static final aj.a veTypeH;
    public static final aj.a veTypeI;
    /**
     * Holds the object built from 12646, and veTypeK takes 12647 in the following statement. A
     * construction with 12648 comes later in the block but is not assigned to any field, so
     * consecutive arguments do not imply consecutive fields.
     */
    public static final aj.a veTypeJ;
    public static final aj.a veTypeK;
    /**
     * Holds the object built from 18371. veTypeR later takes 18372, so these two fields are
     * numeric neighbours even though six letters and several dozen constructions lie between their
     * assignments.
     */
    public static final aj.a veTypeL;
    public static final aj.a veTypeM;
    /**
     * veTypeN through veTypeQ take 19181, 19184, 19182 and 19183 in letter order. veTypeO
     * therefore carries the largest of the four numbers even though it is assigned second, so
     * letter order and numeric order disagree here.
     */
    public static final aj.a veTypeN;
    public static final aj.a veTypeO;
    public static final aj.a veTypeP;
    public static final aj.a veTypeQ;
    public static final aj.a veTypeR;
    public static final aj.a veTypeS;
    /**
     * veTypeT, veTypeU and veTypeV are assigned in three consecutive statements from 81766, 84189
     * and 51802, making them the last fields set. Four more constructions still run after them
     * before initialization ends.
     */
    public static final aj.a veTypeT;
    public static final aj.a veTypeU;
    public static final aj.a veTypeV;

    // Every type is constructed in this order; only some of them are kept in fields.
    static {
        // Opens the run of 503 constructions. Java evaluates each `new` and runs its constructor
        // even when the reference is not stored, and it keeps the textual order. An exception
        // thrown in any of these statements, other than an Error, surfaces as
        // ExceptionInInitializerError. After that the class is marked as failed, and every later
        // use of it in that class loader throws NoClassDefFoundError, so none of its fields can be
        // read, including any already assigned.
        new com.google.android.libraries.navigation.internal.agv.a(41763);
        // The first fourteen arguments interleave two rising series: 41763 to 41769 in alternate
        // statements starting with the first, and 41628 to 41634 in the statements between them.
        // Each value appears once in that stretch.
        new com.google.android.libraries.navigation.internal.agv.a(41628);
        new com.google.android.libraries.navigation.internal.agv.a(41764);
        new com.google.android.libraries.navigation.internal.agv.a(41629);
        new com.google.android.libraries.navigation.internal.agv.a(41765);
        new com.google.android.libraries.navigation.internal.agv.a(41630);
        new com.google.android.libraries.navigation.internal.agv.a(41766);
        new com.google.android.libraries.navigation.internal.agv.a(41631);
        new com.google.android.libraries.navigation.internal.agv.a(41767);
        new com.google.android.libraries.navigation.internal.agv.a(41632);
        new com.google.android.libraries.navigation.internal.agv.a(41768);
        new com.google.android.libraries.navigation.internal.agv.a(41633);
        new com.google.android.libraries.navigation.internal.agv.a(41769);
        new com.google.android.libraries.navigation.internal.agv.a(41634);
        // The arguments jump from the 41,000 range to 164593 and later fall back to much smaller
        // values. The list is not sorted, so each entry's place in the sequence, not its value,
        // decides when its constructor runs relative to the others.
        new com.google.android.libraries.navigation.internal.agv.a(164593);
        new com.google.android.libraries.navigation.internal.agv.a(164594);
        new com.google.android.libraries.navigation.internal.agv.a(160907);
        new com.google.android.libraries.navigation.internal.agv.a(161183);
        new com.google.android.libraries.navigation.internal.agv.a(161374);
        new com.google.android.libraries.navigation.internal.agv.a(161373);
        new com.google.android.libraries.navigation.internal.agv.a(161182);
        new com.google.android.libraries.navigation.internal.agv.a(161372);
        new com.google.android.libraries.navigation.internal.agv.a(161178);
        new com.google.android.libraries.navigation.internal.agv.a(161180);
        new com.google.android.libraries.navigation.internal.agv.a(161376);
        new com.google.android.libraries.navigation.internal.agv.a(161375);
        new com.google.android.libraries.navigation.internal.agv.a(160682);
        new com.google.android.libraries.navigation.internal.agv.a(160685);
        new com.google.android.libraries.navigation.internal.agv.a(160681);
        new com.google.android.libraries.navigation.internal.agv.a(153906);
        new com.google.android.libraries.navigation.internal.agv.a(153907);
        new com.google.android.libraries.navigation.internal.agv.a(161181);
        new com.google.android.libraries.navigation.internal.agv.a(161370);
        new com.google.android.libraries.navigation.internal.agv.a(161371);
        new com.google.android.libraries.navigation.internal.agv.a(160689);
        new com.google.android.libraries.navigation.internal.agv.a(160687);
        new com.google.android.libraries.navigation.internal.agv.a(160688);
        new com.google.android.libraries.navigation.internal.agv.a(152713);
        new com.google.android.libraries.navigation.internal.agv.a(152714);
        new com.google.android.libraries.navigation.internal.agv.a(160684);
        new com.google.android.libraries.navigation.internal.agv.a(160686);
        new com.google.android.libraries.navigation.internal.agv.a(160683);
        new com.google.android.libraries.navigation.internal.agv.a(160926);
        new com.google.android.libraries.navigation.internal.agv.a(160927);
        new com.google.android.libraries.navigation.internal.agv.a(160921);
        new com.google.android.libraries.navigation.internal.agv.a(160961);
        new com.google.android.libraries.navigation.internal.agv.a(160919);
        new com.google.android.libraries.navigation.internal.agv.a(160923);
        new com.google.android.libraries.navigation.internal.agv.a(161160);
        new com.google.android.libraries.navigation.internal.agv.a(167823);
        new com.google.android.libraries.navigation.internal.agv.a(56446);
        new com.google.android.libraries.navigation.internal.agv.a(64480);
        new com.google.android.libraries.navigation.internal.agv.a(68350);
        new com.google.android.libraries.navigation.internal.agv.a(66018);
        new com.google.android.libraries.navigation.internal.agv.a(66019);
        new com.google.android.libraries.navigation.internal.agv.a(68351);
        new com.google.android.libraries.navigation.internal.agv.a(46151);
        new com.google.android.libraries.navigation.internal.agv.a(46150);
        new com.google.android.libraries.navigation.internal.agv.a(47513);
        new com.google.android.libraries.navigation.internal.agv.a(50448);
        new com.google.android.libraries.navigation.internal.agv.a(47514);
        new com.google.android.libraries.navigation.internal.agv.a(50449);
        new com.google.android.libraries.navigation.internal.agv.a(46157);
        new com.google.android.libraries.navigation.internal.agv.a(46156);
        new com.google.android.libraries.navigation.internal.agv.a(68352);
        new com.google.android.libraries.navigation.internal.agv.a(68353);
        new com.google.android.libraries.navigation.internal.agv.a(66857);
        new com.google.android.libraries.navigation.internal.agv.a(46668);
        new com.google.android.libraries.navigation.internal.agv.a(82454);
        new com.google.android.libraries.navigation.internal.agv.a(82457);
        new com.google.android.libraries.navigation.internal.agv.a(82455);
        new com.google.android.libraries.navigation.internal.agv.a(82456);
        new com.google.android.libraries.navigation.internal.agv.a(24108);
        new com.google.android.libraries.navigation.internal.agv.a(24109);
        new com.google.android.libraries.navigation.internal.agv.a(24110);
        new com.google.android.libraries.navigation.internal.agv.a(24112);
        new com.google.android.libraries.navigation.internal.agv.a(24113);
        new com.google.android.libraries.navigation.internal.agv.a(35587);
        new com.google.android.libraries.navigation.internal.agv.a(24114);
        new com.google.android.libraries.navigation.internal.agv.a(33655);
        new com.google.android.libraries.navigation.internal.agv.a(33656);
        new com.google.android.libraries.navigation.internal.agv.a(24115);
        new com.google.android.libraries.navigation.internal.agv.a(24116);
        new com.google.android.libraries.navigation.internal.agv.a(24117);
        new com.google.android.libraries.navigation.internal.agv.a(35588);
        new com.google.android.libraries.navigation.internal.agv.a(24118);
        new com.google.android.libraries.navigation.internal.agv.a(39379);
        new com.google.android.libraries.navigation.internal.agv.a(39382);
        new com.google.android.libraries.navigation.internal.agv.a(39381);
        new com.google.android.libraries.navigation.internal.agv.a(39380);
        new com.google.android.libraries.navigation.internal.agv.a(39315);
        new com.google.android.libraries.navigation.internal.agv.a(118512);
        new com.google.android.libraries.navigation.internal.agv.a(107184);
        new com.google.android.libraries.navigation.internal.agv.a(115303);
        new com.google.android.libraries.navigation.internal.agv.a(115304);
        new com.google.android.libraries.navigation.internal.agv.a(82063);
        new com.google.android.libraries.navigation.internal.agv.a(139678);
        new com.google.android.libraries.navigation.internal.agv.a(139671);
        new com.google.android.libraries.navigation.internal.agv.a(139672);
        new com.google.android.libraries.navigation.internal.agv.a(139670);
        new com.google.android.libraries.navigation.internal.agv.a(140169);
        new com.google.android.libraries.navigation.internal.agv.a(139669);
        new com.google.android.libraries.navigation.internal.agv.a(139679);
        new com.google.android.libraries.navigation.internal.agv.a(139680);
        new com.google.android.libraries.navigation.internal.agv.a(139681);
        new com.google.android.libraries.navigation.internal.agv.a(139675);
        new com.google.android.libraries.navigation.internal.agv.a(139673);
        new com.google.android.libraries.navigation.internal.agv.a(180046);
        new com.google.android.libraries.navigation.internal.agv.a(180047);
        new com.google.android.libraries.navigation.internal.agv.a(180049);
        new com.google.android.libraries.navigation.internal.agv.a(180050);
        new com.google.android.libraries.navigation.internal.agv.a(180051);
        new com.google.android.libraries.navigation.internal.agv.a(180048);
        new com.google.android.libraries.navigation.internal.agv.a(146666);
        new com.google.android.libraries.navigation.internal.agv.a(149267);
        new com.google.android.libraries.navigation.internal.agv.a(146667);
        new com.google.android.libraries.navigation.internal.agv.a(167535);
        new com.google.android.libraries.navigation.internal.agv.a(146665);
        new com.google.android.libraries.navigation.internal.agv.a(146768);
        new com.google.android.libraries.navigation.internal.agv.a(146767);
        new com.google.android.libraries.navigation.internal.agv.a(148691);
        new com.google.android.libraries.navigation.internal.agv.a(148692);
        new com.google.android.libraries.navigation.internal.agv.a(146668);
        new com.google.android.libraries.navigation.internal.agv.a(148866);
        new com.google.android.libraries.navigation.internal.agv.a(148867);
        new com.google.android.libraries.navigation.internal.agv.a(148868);
        new com.google.android.libraries.navigation.internal.agv.a(155948);
        new com.google.android.libraries.navigation.internal.agv.a(155949);
        new com.google.android.libraries.navigation.internal.agv.a(91224);
        new com.google.android.libraries.navigation.internal.agv.a(170640);
        new com.google.android.libraries.navigation.internal.agv.a(39393);
        new com.google.android.libraries.navigation.internal.agv.a(39394);
        new com.google.android.libraries.navigation.internal.agv.a(39396);
        new com.google.android.libraries.navigation.internal.agv.a(39395);
        new com.google.android.libraries.navigation.internal.agv.a(167819);
        new com.google.android.libraries.navigation.internal.agv.a(156695);
        new com.google.android.libraries.navigation.internal.agv.a(156696);
        new com.google.android.libraries.navigation.internal.agv.a(156697);
        new com.google.android.libraries.navigation.internal.agv.a(98575);
        new com.google.android.libraries.navigation.internal.agv.a(98676);
        new com.google.android.libraries.navigation.internal.agv.a(167820);
        new com.google.android.libraries.navigation.internal.agv.a(98683);
        new com.google.android.libraries.navigation.internal.agv.a(98681);
        new com.google.android.libraries.navigation.internal.agv.a(98682);
        new com.google.android.libraries.navigation.internal.agv.a(98573);
        new com.google.android.libraries.navigation.internal.agv.a(98768);
        new com.google.android.libraries.navigation.internal.agv.a(98576);
        new com.google.android.libraries.navigation.internal.agv.a(96032);
        new com.google.android.libraries.navigation.internal.agv.a(149259);
        new com.google.android.libraries.navigation.internal.agv.a(135551);
        new com.google.android.libraries.navigation.internal.agv.a(149260);
        new com.google.android.libraries.navigation.internal.agv.a(98577);
        new com.google.android.libraries.navigation.internal.agv.a(148593);
        new com.google.android.libraries.navigation.internal.agv.a(98679);
        new com.google.android.libraries.navigation.internal.agv.a(148594);
        new com.google.android.libraries.navigation.internal.agv.a(148595);
        new com.google.android.libraries.navigation.internal.agv.a(98680);
        new com.google.android.libraries.navigation.internal.agv.a(148596);
        new com.google.android.libraries.navigation.internal.agv.a(149365);
        new com.google.android.libraries.navigation.internal.agv.a(98574);
        new com.google.android.libraries.navigation.internal.agv.a(98684);
        new com.google.android.libraries.navigation.internal.agv.a(98677);
        new com.google.android.libraries.navigation.internal.agv.a(98678);
        new com.google.android.libraries.navigation.internal.agv.a(140898);
        new com.google.android.libraries.navigation.internal.agv.a(140405);
        new com.google.android.libraries.navigation.internal.agv.a(96031);
        new com.google.android.libraries.navigation.internal.agv.a(96030);
        new com.google.android.libraries.navigation.internal.agv.a(39377);
        new com.google.android.libraries.navigation.internal.agv.a(39378);
        new com.google.android.libraries.navigation.internal.agv.a(39376);
        new com.google.android.libraries.navigation.internal.agv.a(39375);
        // This is the first assignment in the block. The 171 constructors above it have already
        // run while every veType field is still null. If code inside any of those constructors
        // reads a field of this class on the initializing thread, the JVM does not restart
        // initialization for that thread, so the read returns null instead of an object.
        veTypeA = new com.google.android.libraries.navigation.internal.agv.a(38578);
        new com.google.android.libraries.navigation.internal.agv.a(142111);
        new com.google.android.libraries.navigation.internal.agv.a(143654);
        new com.google.android.libraries.navigation.internal.agv.a(143656);
        new com.google.android.libraries.navigation.internal.agv.a(143655);
        new com.google.android.libraries.navigation.internal.agv.a(143653);
        new com.google.android.libraries.navigation.internal.agv.a(143652);
        new com.google.android.libraries.navigation.internal.agv.a(150955);
        new com.google.android.libraries.navigation.internal.agv.a(167821);
        new com.google.android.libraries.navigation.internal.agv.a(167822);
        new com.google.android.libraries.navigation.internal.agv.a(170641);
        new com.google.android.libraries.navigation.internal.agv.a(55931);
        new com.google.android.libraries.navigation.internal.agv.a(115680);
        new com.google.android.libraries.navigation.internal.agv.a(127519);
        new com.google.android.libraries.navigation.internal.agv.a(127518);
        new com.google.android.libraries.navigation.internal.agv.a(127022);
        new com.google.android.libraries.navigation.internal.agv.a(127021);
        new com.google.android.libraries.navigation.internal.agv.a(127024);
        new com.google.android.libraries.navigation.internal.agv.a(127023);
        new com.google.android.libraries.navigation.internal.agv.a(134788);
        new com.google.android.libraries.navigation.internal.agv.a(145198);
        new com.google.android.libraries.navigation.internal.agv.a(134787);
        new com.google.android.libraries.navigation.internal.agv.a(130291);
        new com.google.android.libraries.navigation.internal.agv.a(115733);
        new com.google.android.libraries.navigation.internal.agv.a(176544);
        new com.google.android.libraries.navigation.internal.agv.a(115679);
        new com.google.android.libraries.navigation.internal.agv.a(115682);
        new com.google.android.libraries.navigation.internal.agv.a(154666);
        new com.google.android.libraries.navigation.internal.agv.a(115678);
        new com.google.android.libraries.navigation.internal.agv.a(124403);
        new com.google.android.libraries.navigation.internal.agv.a(124406);
        new com.google.android.libraries.navigation.internal.agv.a(124404);
        new com.google.android.libraries.navigation.internal.agv.a(124405);
        new com.google.android.libraries.navigation.internal.agv.a(29616);
        new com.google.android.libraries.navigation.internal.agv.a(37493);
        new com.google.android.libraries.navigation.internal.agv.a(37492);
        new com.google.android.libraries.navigation.internal.agv.a(37494);
        new com.google.android.libraries.navigation.internal.agv.a(29618);
        new com.google.android.libraries.navigation.internal.agv.a(32144);
        new com.google.android.libraries.navigation.internal.agv.a(24926);
        new com.google.android.libraries.navigation.internal.agv.a(24927);
        new com.google.android.libraries.navigation.internal.agv.a(31276);
        new com.google.android.libraries.navigation.internal.agv.a(24928);
        new com.google.android.libraries.navigation.internal.agv.a(24929);
        new com.google.android.libraries.navigation.internal.agv.a(32145);
        new com.google.android.libraries.navigation.internal.agv.a(32146);
        new com.google.android.libraries.navigation.internal.agv.a(24930);
        new com.google.android.libraries.navigation.internal.agv.a(24931);
        new com.google.android.libraries.navigation.internal.agv.a(24932);
        new com.google.android.libraries.navigation.internal.agv.a(24933);
        new com.google.android.libraries.navigation.internal.agv.a(24934);
        new com.google.android.libraries.navigation.internal.agv.a(24935);
        new com.google.android.libraries.navigation.internal.agv.a(24936);
        new com.google.android.libraries.navigation.internal.agv.a(15001);
        new com.google.android.libraries.navigation.internal.agv.a(15000);
        new com.google.android.libraries.navigation.internal.agv.a(24937);
        new com.google.android.libraries.navigation.internal.agv.a(24938);
        new com.google.android.libraries.navigation.internal.agv.a(24908);
        new com.google.android.libraries.navigation.internal.agv.a(24909);
        new com.google.android.libraries.navigation.internal.agv.a(27758);
        new com.google.android.libraries.navigation.internal.agv.a(32954);
        new com.google.android.libraries.navigation.internal.agv.a(24910);
        new com.google.android.libraries.navigation.internal.agv.a(24911);
        new com.google.android.libraries.navigation.internal.agv.a(24912);
        new com.google.android.libraries.navigation.internal.agv.a(46884);
        new com.google.android.libraries.navigation.internal.agv.a(24914);
        new com.google.android.libraries.navigation.internal.agv.a(24915);
        new com.google.android.libraries.navigation.internal.agv.a(39179);
        new com.google.android.libraries.navigation.internal.agv.a(24916);
        new com.google.android.libraries.navigation.internal.agv.a(24917);
        new com.google.android.libraries.navigation.internal.agv.a(24918);
        new com.google.android.libraries.navigation.internal.agv.a(24919);
        new com.google.android.libraries.navigation.internal.agv.a(24920);
        new com.google.android.libraries.navigation.internal.agv.a(30102);
        new com.google.android.libraries.navigation.internal.agv.a(24921);
        new com.google.android.libraries.navigation.internal.agv.a(39271);
        new com.google.android.libraries.navigation.internal.agv.a(39234);
        new com.google.android.libraries.navigation.internal.agv.a(39274);
        new com.google.android.libraries.navigation.internal.agv.a(24922);
        new com.google.android.libraries.navigation.internal.agv.a(24923);
        new com.google.android.libraries.navigation.internal.agv.a(24924);
        new com.google.android.libraries.navigation.internal.agv.a(24925);
        new com.google.android.libraries.navigation.internal.agv.a(41179);
        new com.google.android.libraries.navigation.internal.agv.a(41180);
        new com.google.android.libraries.navigation.internal.agv.a(25884);
        new com.google.android.libraries.navigation.internal.agv.a(25885);
        new com.google.android.libraries.navigation.internal.agv.a(25886);
        new com.google.android.libraries.navigation.internal.agv.a(25911);
        // The object for veTypeB comes from this statement alone. Nothing here passes it to the
        // neighbouring constructions or combines it with them, and this class keeps no reference
        // to any of those neighbours once each statement ends.
        veTypeB = new com.google.android.libraries.navigation.internal.agv.a(43694);
        new com.google.android.libraries.navigation.internal.agv.a(32096);
        new com.google.android.libraries.navigation.internal.agv.a(38522);
        new com.google.android.libraries.navigation.internal.agv.a(38523);
        new com.google.android.libraries.navigation.internal.agv.a(38524);
        new com.google.android.libraries.navigation.internal.agv.a(43519);
        new com.google.android.libraries.navigation.internal.agv.a(43521);
        new com.google.android.libraries.navigation.internal.agv.a(43520);
        new com.google.android.libraries.navigation.internal.agv.a(35643);
        new com.google.android.libraries.navigation.internal.agv.a(37442);
        new com.google.android.libraries.navigation.internal.agv.a(37443);
        new com.google.android.libraries.navigation.internal.agv.a(37441);
        new com.google.android.libraries.navigation.internal.agv.a(40095);
        new com.google.android.libraries.navigation.internal.agv.a(42521);
        new com.google.android.libraries.navigation.internal.agv.a(44377);
        new com.google.android.libraries.navigation.internal.agv.a(40096);
        new com.google.android.libraries.navigation.internal.agv.a(35820);
        new com.google.android.libraries.navigation.internal.agv.a(43522);
        new com.google.android.libraries.navigation.internal.agv.a(43434);
        new com.google.android.libraries.navigation.internal.agv.a(43523);
        new com.google.android.libraries.navigation.internal.agv.a(127610);
        new com.google.android.libraries.navigation.internal.agv.a(41917);
        new com.google.android.libraries.navigation.internal.agv.a(34334);
        new com.google.android.libraries.navigation.internal.agv.a(168776);
        new com.google.android.libraries.navigation.internal.agv.a(168775);
        new com.google.android.libraries.navigation.internal.agv.a(26626);
        new com.google.android.libraries.navigation.internal.agv.a(25816);
        new com.google.android.libraries.navigation.internal.agv.a(25817);
        new com.google.android.libraries.navigation.internal.agv.a(25818);
        new com.google.android.libraries.navigation.internal.agv.a(10433);
        new com.google.android.libraries.navigation.internal.agv.a(123281);
        new com.google.android.libraries.navigation.internal.agv.a(22325);
        new com.google.android.libraries.navigation.internal.agv.a(22320);
        new com.google.android.libraries.navigation.internal.agv.a(22321);
        new com.google.android.libraries.navigation.internal.agv.a(22322);
        new com.google.android.libraries.navigation.internal.agv.a(6935);
        new com.google.android.libraries.navigation.internal.agv.a(6934);
        new com.google.android.libraries.navigation.internal.agv.a(29421);
        new com.google.android.libraries.navigation.internal.agv.a(38322);
        new com.google.android.libraries.navigation.internal.agv.a(149258);
        new com.google.android.libraries.navigation.internal.agv.a(29431);
        new com.google.android.libraries.navigation.internal.agv.a(29424);
        new com.google.android.libraries.navigation.internal.agv.a(107026);
        new com.google.android.libraries.navigation.internal.agv.a(148599);
        new com.google.android.libraries.navigation.internal.agv.a(30107);
        // veTypeC and veTypeD take 29426 and 29427. The nearby arguments 29424, 29425, 29430 and
        // 29431 are constructed but not assigned, so numeric closeness says nothing about which
        // objects end up in fields.
        veTypeC = new com.google.android.libraries.navigation.internal.agv.a(29426);
        new com.google.android.libraries.navigation.internal.agv.a(29502);
        new com.google.android.libraries.navigation.internal.agv.a(29430);
        new com.google.android.libraries.navigation.internal.agv.a(148597);
        new com.google.android.libraries.navigation.internal.agv.a(113150);
        // Only four statements separate this assignment from veTypeC's, the shortest gap between
        // any two kept objects apart from the three back-to-back runs and the single-statement
        // gaps later in the block.
        veTypeD = new com.google.android.libraries.navigation.internal.agv.a(29427);
        new com.google.android.libraries.navigation.internal.agv.a(30093);
        new com.google.android.libraries.navigation.internal.agv.a(29425);
        new com.google.android.libraries.navigation.internal.agv.a(107027);
        new com.google.android.libraries.navigation.internal.agv.a(148598);
        new com.google.android.libraries.navigation.internal.agv.a(70228);
        new com.google.android.libraries.navigation.internal.agv.a(70229);
        new com.google.android.libraries.navigation.internal.agv.a(70227);
        new com.google.android.libraries.navigation.internal.agv.a(70226);
        new com.google.android.libraries.navigation.internal.agv.a(60044);
        new com.google.android.libraries.navigation.internal.agv.a(104768);
        new com.google.android.libraries.navigation.internal.agv.a(104770);
        new com.google.android.libraries.navigation.internal.agv.a(104772);
        new com.google.android.libraries.navigation.internal.agv.a(104771);
        new com.google.android.libraries.navigation.internal.agv.a(104769);
        new com.google.android.libraries.navigation.internal.agv.a(84883);
        // veTypeE and veTypeF are assigned in two adjacent statements from 5122 and 5123. No
        // construction sits between them, so their constructors run one right after the other.
        veTypeE = new com.google.android.libraries.navigation.internal.agv.a(5122);
        veTypeF = new com.google.android.libraries.navigation.internal.agv.a(5123);
        new com.google.android.libraries.navigation.internal.agv.a(51432);
        new com.google.android.libraries.navigation.internal.agv.a(16875);
        new com.google.android.libraries.navigation.internal.agv.a(75475);
        new com.google.android.libraries.navigation.internal.agv.a(54557);
        new com.google.android.libraries.navigation.internal.agv.a(28602);
        new com.google.android.libraries.navigation.internal.agv.a(27589);
        new com.google.android.libraries.navigation.internal.agv.a(49540);
        new com.google.android.libraries.navigation.internal.agv.a(22869);
        // The same argument, 17733, appears in this statement and the next. Each `new` creates a
        // separate object, so two constructors run with equal input, and this class keeps neither
        // reference.
        new com.google.android.libraries.navigation.internal.agv.a(17733);
        new com.google.android.libraries.navigation.internal.agv.a(17733);
        new com.google.android.libraries.navigation.internal.agv.a(17734);
        new com.google.android.libraries.navigation.internal.agv.a(45480);
        new com.google.android.libraries.navigation.internal.agv.a(33272);
        new com.google.android.libraries.navigation.internal.agv.a(33273);
        new com.google.android.libraries.navigation.internal.agv.a(33271);
        new com.google.android.libraries.navigation.internal.agv.a(33270);
        new com.google.android.libraries.navigation.internal.agv.a(17726);
        new com.google.android.libraries.navigation.internal.agv.a(17730);
        new com.google.android.libraries.navigation.internal.agv.a(17729);
        new com.google.android.libraries.navigation.internal.agv.a(17727);
        new com.google.android.libraries.navigation.internal.agv.a(45482);
        new com.google.android.libraries.navigation.internal.agv.a(45483);
        new com.google.android.libraries.navigation.internal.agv.a(17728);
        new com.google.android.libraries.navigation.internal.agv.a(45486);
        new com.google.android.libraries.navigation.internal.agv.a(45479);
        new com.google.android.libraries.navigation.internal.agv.a(45481);
        // veTypeG takes 14850. The arguments 14849 and 14851 appear further down without fields,
        // and veTypeH later takes 14852. Whether an object is kept depends only on which statement
        // carries an assignment, not on the values around it.
        veTypeG = new com.google.android.libraries.navigation.internal.agv.a(14850);
        new com.google.android.libraries.navigation.internal.agv.a(45846);
        new com.google.android.libraries.navigation.internal.agv.a(45844);
        new com.google.android.libraries.navigation.internal.agv.a(45845);
        new com.google.android.libraries.navigation.internal.agv.a(45843);
        new com.google.android.libraries.navigation.internal.agv.a(17725);
        new com.google.android.libraries.navigation.internal.agv.a(17732);
        new com.google.android.libraries.navigation.internal.agv.a(17731);
        new com.google.android.libraries.navigation.internal.agv.a(55728);
        new com.google.android.libraries.navigation.internal.agv.a(54558);
        new com.google.android.libraries.navigation.internal.agv.a(23939);
        new com.google.android.libraries.navigation.internal.agv.a(165620);
        new com.google.android.libraries.navigation.internal.agv.a(165621);
        new com.google.android.libraries.navigation.internal.agv.a(165622);
        new com.google.android.libraries.navigation.internal.agv.a(165623);
        new com.google.android.libraries.navigation.internal.agv.a(23940);
        new com.google.android.libraries.navigation.internal.agv.a(177583);
        new com.google.android.libraries.navigation.internal.agv.a(177584);
        new com.google.android.libraries.navigation.internal.agv.a(177857);
        new com.google.android.libraries.navigation.internal.agv.a(169658);
        new com.google.android.libraries.navigation.internal.agv.a(165625);
        new com.google.android.libraries.navigation.internal.agv.a(165624);
        new com.google.android.libraries.navigation.internal.agv.a(169659);
        new com.google.android.libraries.navigation.internal.agv.a(165782);
        new com.google.android.libraries.navigation.internal.agv.a(44884);
        new com.google.android.libraries.navigation.internal.agv.a(46635);
        new com.google.android.libraries.navigation.internal.agv.a(44885);
        new com.google.android.libraries.navigation.internal.agv.a(165926);
        new com.google.android.libraries.navigation.internal.agv.a(44897);
        new com.google.android.libraries.navigation.internal.agv.a(38107);
        new com.google.android.libraries.navigation.internal.agv.a(16870);
        new com.google.android.libraries.navigation.internal.agv.a(45440);
        new com.google.android.libraries.navigation.internal.agv.a(45439);
        new com.google.android.libraries.navigation.internal.agv.a(16871);
        new com.google.android.libraries.navigation.internal.agv.a(51435);
        new com.google.android.libraries.navigation.internal.agv.a(14849);
        new com.google.android.libraries.navigation.internal.agv.a(52287);
        new com.google.android.libraries.navigation.internal.agv.a(53775);
        new com.google.android.libraries.navigation.internal.agv.a(51965);
        new com.google.android.libraries.navigation.internal.agv.a(16876);
        new com.google.android.libraries.navigation.internal.agv.a(14851);
        new com.google.android.libraries.navigation.internal.agv.a(49382);
        new com.google.android.libraries.navigation.internal.agv.a(49381);
        new com.google.android.libraries.navigation.internal.agv.a(47743);
        new com.google.android.libraries.navigation.internal.agv.a(47745);
        new com.google.android.libraries.navigation.internal.agv.a(47746);
        new com.google.android.libraries.navigation.internal.agv.a(47747);
        new com.google.android.libraries.navigation.internal.agv.a(85085);
        new com.google.android.libraries.navigation.internal.agv.a(47744);
        new com.google.android.libraries.navigation.internal.agv.a(116129);
        new com.google.android.libraries.navigation.internal.agv.a(47795);
        new com.google.android.libraries.navigation.internal.agv.a(47748);
        new com.google.android.libraries.navigation.internal.agv.a(16877);
        // veTypeH takes 14852 after 52 unstored constructions since veTypeG. That is the longest
        // gap among the fields assigned after veTypeC; only the stretches before veTypeA and
        // between veTypeA and veTypeB are longer.
        veTypeH = new com.google.android.libraries.navigation.internal.agv.a(14852);
        new com.google.android.libraries.navigation.internal.agv.a(50729);
        new com.google.android.libraries.navigation.internal.agv.a(50730);
        new com.google.android.libraries.navigation.internal.agv.a(50727);
        new com.google.android.libraries.navigation.internal.agv.a(50728);
        new com.google.android.libraries.navigation.internal.agv.a(45485);
        new com.google.android.libraries.navigation.internal.agv.a(33430);
        new com.google.android.libraries.navigation.internal.agv.a(33858);
        new com.google.android.libraries.navigation.internal.agv.a(22043);
        new com.google.android.libraries.navigation.internal.agv.a(58231);
        new com.google.android.libraries.navigation.internal.agv.a(58234);
        new com.google.android.libraries.navigation.internal.agv.a(58233);
        new com.google.android.libraries.navigation.internal.agv.a(58232);
        new com.google.android.libraries.navigation.internal.agv.a(51433);
        new com.google.android.libraries.navigation.internal.agv.a(51434);
        new com.google.android.libraries.navigation.internal.agv.a(21695);
        new com.google.android.libraries.navigation.internal.agv.a(21696);
        new com.google.android.libraries.navigation.internal.agv.a(5060);
        new com.google.android.libraries.navigation.internal.agv.a(138146);
        new com.google.android.libraries.navigation.internal.agv.a(14315);
        // veTypeI takes 11578 after 19 unstored constructions. From here to the end of the block
        // the fields come much closer together: fourteen more assignments happen within the next
        // 73 statements.
        veTypeI = new com.google.android.libraries.navigation.internal.agv.a(11578);
        new com.google.android.libraries.navigation.internal.agv.a(138221);
        new com.google.android.libraries.navigation.internal.agv.a(18373);
        new com.google.android.libraries.navigation.internal.agv.a(20883);
        new com.google.android.libraries.navigation.internal.agv.a(11493);
        new com.google.android.libraries.navigation.internal.agv.a(138220);
        new com.google.android.libraries.navigation.internal.agv.a(138145);
        new com.google.android.libraries.navigation.internal.agv.a(21235);
        new com.google.android.libraries.navigation.internal.agv.a(21031);
        new com.google.android.libraries.navigation.internal.agv.a(21236);
        // veTypeJ and veTypeK are assigned in adjacent statements from 12646 and 12647. Only one
        // unstored construction, with 138142, separates veTypeK from veTypeL.
        veTypeJ = new com.google.android.libraries.navigation.internal.agv.a(12646);
        veTypeK = new com.google.android.libraries.navigation.internal.agv.a(12647);
        new com.google.android.libraries.navigation.internal.agv.a(138142);
        // From veTypeL to veTypeN the statements run as follows: the kept object for veTypeL, one
        // unkept construction with 20881, veTypeM from 5101, four unkept constructions (27167,
        // 138141, 27168, 27169), and then veTypeN.
        veTypeL = new com.google.android.libraries.navigation.internal.agv.a(18371);
        new com.google.android.libraries.navigation.internal.agv.a(20881);
        veTypeM = new com.google.android.libraries.navigation.internal.agv.a(5101);
        new com.google.android.libraries.navigation.internal.agv.a(27167);
        new com.google.android.libraries.navigation.internal.agv.a(138141);
        new com.google.android.libraries.navigation.internal.agv.a(27168);
        new com.google.android.libraries.navigation.internal.agv.a(27169);
        // veTypeN takes 19181. Three unstored constructions later, veTypeO takes 19184, and then
        // veTypeP takes 19182, so the fields in this stretch are not assigned in numeric order.
        veTypeN = new com.google.android.libraries.navigation.internal.agv.a(19181);
        new com.google.android.libraries.navigation.internal.agv.a(19562);
        new com.google.android.libraries.navigation.internal.agv.a(61793);
        new com.google.android.libraries.navigation.internal.agv.a(22453);
        veTypeO = new com.google.android.libraries.navigation.internal.agv.a(19184);
        new com.google.android.libraries.navigation.internal.agv.a(7038);
        new com.google.android.libraries.navigation.internal.agv.a(12145);
        new com.google.android.libraries.navigation.internal.agv.a(12146);
        new com.google.android.libraries.navigation.internal.agv.a(18374);
        // veTypeP takes 19182. Twenty-seven unstored constructions follow before veTypeQ,
        // including a cluster of arguments from 75595 to 88521 in mixed order.
        veTypeP = new com.google.android.libraries.navigation.internal.agv.a(19182);
        new com.google.android.libraries.navigation.internal.agv.a(48596);
        new com.google.android.libraries.navigation.internal.agv.a(47729);
        new com.google.android.libraries.navigation.internal.agv.a(12648);
        new com.google.android.libraries.navigation.internal.agv.a(26075);
        new com.google.android.libraries.navigation.internal.agv.a(64182);
        new com.google.android.libraries.navigation.internal.agv.a(21917);
        new com.google.android.libraries.navigation.internal.agv.a(80337);
        new com.google.android.libraries.navigation.internal.agv.a(80338);
        new com.google.android.libraries.navigation.internal.agv.a(75595);
        new com.google.android.libraries.navigation.internal.agv.a(75596);
        new com.google.android.libraries.navigation.internal.agv.a(87993);
        new com.google.android.libraries.navigation.internal.agv.a(87994);
        new com.google.android.libraries.navigation.internal.agv.a(87995);
        new com.google.android.libraries.navigation.internal.agv.a(76021);
        new com.google.android.libraries.navigation.internal.agv.a(88521);
        new com.google.android.libraries.navigation.internal.agv.a(75597);
        new com.google.android.libraries.navigation.internal.agv.a(78496);
        new com.google.android.libraries.navigation.internal.agv.a(75598);
        new com.google.android.libraries.navigation.internal.agv.a(76635);
        new com.google.android.libraries.navigation.internal.agv.a(76538);
        new com.google.android.libraries.navigation.internal.agv.a(76539);
        new com.google.android.libraries.navigation.internal.agv.a(75599);
        new com.google.android.libraries.navigation.internal.agv.a(76636);
        new com.google.android.libraries.navigation.internal.agv.a(75600);
        new com.google.android.libraries.navigation.internal.agv.a(19185);
        new com.google.android.libraries.navigation.internal.agv.a(82416);
        new com.google.android.libraries.navigation.internal.agv.a(22452);
        // veTypeQ takes 19183, completing the four numbers 19181 to 19184 spread across veTypeN,
        // veTypeP, veTypeQ and veTypeO. A construction with 19185 appears just above, but it is
        // not kept.
        veTypeQ = new com.google.android.libraries.navigation.internal.agv.a(19183);
        new com.google.android.libraries.navigation.internal.agv.a(138144);
        // From veTypeR the statements repeat the shape seen from veTypeL: a kept object (18372
        // here, 18371 there), one unkept construction (20882 against 20881), a kept object from a
        // low number (veTypeS from 5085, veTypeM from 5101), then four unkept ones.
        veTypeR = new com.google.android.libraries.navigation.internal.agv.a(18372);
        new com.google.android.libraries.navigation.internal.agv.a(20882);
        // veTypeS takes 5085. Eight unstored constructions follow, with 27170 to 27172, 138143,
        // 12142 to 12144 and 13280, before the final run of three fields.
        veTypeS = new com.google.android.libraries.navigation.internal.agv.a(5085);
        new com.google.android.libraries.navigation.internal.agv.a(27170);
        new com.google.android.libraries.navigation.internal.agv.a(138143);
        new com.google.android.libraries.navigation.internal.agv.a(27171);
        new com.google.android.libraries.navigation.internal.agv.a(27172);
        new com.google.android.libraries.navigation.internal.agv.a(12142);
        new com.google.android.libraries.navigation.internal.agv.a(12143);
        new com.google.android.libraries.navigation.internal.agv.a(12144);
        new com.google.android.libraries.navigation.internal.agv.a(13280);
        // veTypeT, veTypeU and veTypeV are assigned in three consecutive statements, the longest
        // such run in the block. After veTypeV no field remains unassigned, which Java's
        // definite-assignment check requires before the static block may end.
        veTypeT = new com.google.android.libraries.navigation.internal.agv.a(81766);
        veTypeU = new com.google.android.libraries.navigation.internal.agv.a(84189);
        veTypeV = new com.google.android.libraries.navigation.internal.agv.a(51802);
        // These four constructions run after every field is already assigned, but they are still
        // part of class initialization. If one throws, initialization fails as a whole and the
        // assigned fields become unreadable, so an entry added at the end carries the same risk as
        // one added anywhere else in the block.
        new com.google.android.libraries.navigation.internal.agv.a(10894);
        new com.google.android.libraries.navigation.internal.agv.a(10895);
        new com.google.android.libraries.navigation.internal.agv.a(18425);
        // Initialization completes only when this final statement returns. Until then, the JVM
        // makes any other thread that touches the class wait, so those threads never see a partly
        // filled set of fields.
        new com.google.android.libraries.navigation.internal.agv.a(10275);
    }
}
