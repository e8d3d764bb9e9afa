/*
 * Holds the app's lesson content and shared drawing state as public static fields of one class
 * that has no methods. The image arrays list drawable resource ids for each lesson set. The sound
 * arrays list raw audio ids, and each of them ends with R.raw.click. The mutable fields (brush
 * sizes, colour, screen and view sizes, selection, progress and flags) start at the values given
 * here, and nothing in this class changes them. Every reader therefore sees the latest assignment
 * made anywhere, for as long as the class stays loaded.
 */
package lesson.assets;

import ixrirel.kidsschool.abckidslearnandpreschool.R;

import org.json.JSONArray;

/**
 * Asks tools that honour the "ALL" key to suppress their warnings for the whole class; it has no
 * effect on how the fields behave at run time.
 */
@SuppressWarnings("ALL")
public class LessonAssets {
    /**
     * Twelve dot images. Index 0 is line_dot1, which is also the single default entry of
     * currentImages. Elements are boxed Integer resource ids read from the generated R class, so a
     * missing drawable name fails the build rather than the run.
     */
    public static Integer[] dotImages = {R.drawable.line_dot1,R.drawable.line_dot2,R.drawable.line_dot3,R.drawable.line_dot4,R.drawable.line_dot5,R.drawable.line_dot6,R.drawable.line_dot7,R.drawable.line_dot8,R.drawable.line_dot9,R.drawable.line_dot10,R.drawable.line_dot11,R.drawable.line_dot12};
    /**
     * Fourteen line images, indexes 0 to 13; lineSounds has 15 entries, fourteen touch sounds
     * covering the same index range and then the click at 14.
     */
    public static Integer[] lineImages = {R.drawable.line_line1,R.drawable.line_line2,R.drawable.line_line3,R.drawable.line_line4,R.drawable.line_line5,R.drawable.line_line6,R.drawable.line_line7,R.drawable.line_line8,R.drawable.line_line9,R.drawable.line_line10,R.drawable.line_line11,R.drawable.line_line12,R.drawable.line_line13,R.drawable.line_line14};
    /**
     * Nineteen curve images, indexes 0 to 18; curveSounds has nineteen touch sounds covering the
     * same range, with the click at 19.
     */
    public static Integer[] curveImages = {R.drawable.line_curve1,R.drawable.line_curve2,R.drawable.line_curve3,R.drawable.line_curve4,R.drawable.line_curve5,R.drawable.line_curve6,R.drawable.line_curve7,R.drawable.line_curve8,R.drawable.line_curve9,R.drawable.line_curve10,R.drawable.line_curve11,R.drawable.line_curve12,R.drawable.line_curve13,R.drawable.line_curve14,R.drawable.line_curve15,R.drawable.line_curve16,R.drawable.line_curve17,R.drawable.line_curve18,R.drawable.line_curve19};
    /**
     * Twenty images, indexes 0 to 19; linePracticeSounds has twenty touch sounds over the same
     * range plus the click at 20.
     */
    public static Integer[] linePracticeImages = {R.drawable.line_practice1,R.drawable.line_practice2,R.drawable.line_practice3,R.drawable.line_practice4,R.drawable.line_practice5,R.drawable.line_practice6,R.drawable.line_practice7,R.drawable.line_practice8,R.drawable.line_practice9,R.drawable.line_practice10,R.drawable.line_practice11,R.drawable.line_practice12,R.drawable.line_practice13,R.drawable.line_practice14,R.drawable.line_practice15,R.drawable.line_practice16,R.drawable.line_practice17,R.drawable.line_practice18,R.drawable.line_practice19,R.drawable.line_practice20};
    /**
     * Twenty-six capitals in alphabetical order, so a letter's index is its place in the alphabet
     * minus one. For example, E is fifth, giving index 4, which is alpha_cap_e, and
     * letterSounds[4] is e_for_elephant.
     */
    public static Integer[] capLetterImages = {R.drawable.alpha_cap_a,R.drawable.alpha_cap_b,R.drawable.alpha_cap_c,R.drawable.alpha_cap_d,R.drawable.alpha_cap_e,R.drawable.alpha_cap_f,R.drawable.alpha_cap_g,R.drawable.alpha_cap_h,R.drawable.alpha_cap_i,R.drawable.alpha_cap_j,R.drawable.alpha_cap_k,R.drawable.alpha_cap_l,R.drawable.alpha_cap_m,R.drawable.alpha_cap_n,R.drawable.alpha_cap_o,R.drawable.alpha_cap_p,R.drawable.alpha_cap_q,R.drawable.alpha_cap_r,R.drawable.alpha_cap_s,R.drawable.alpha_cap_t,R.drawable.alpha_cap_u,R.drawable.alpha_cap_v,R.drawable.alpha_cap_w,R.drawable.alpha_cap_x,R.drawable.alpha_cap_y,R.drawable.alpha_cap_z};
    /**
     * Same A to Z order and length of 26 as capLetterImages, so one index selects the matching
     * capital and small form.
     */
    public static Integer[] smallAlphaImages = {R.drawable.alpha_small_a,R.drawable.alpha_small_b,R.drawable.alpha_small_c,R.drawable.alpha_small_d,R.drawable.alpha_small_e,R.drawable.alpha_small_f,R.drawable.alpha_small_g,R.drawable.alpha_small_h,R.drawable.alpha_small_i,R.drawable.alpha_small_j,R.drawable.alpha_small_k,R.drawable.alpha_small_l,R.drawable.alpha_small_m,R.drawable.alpha_small_n,R.drawable.alpha_small_o,R.drawable.alpha_small_p,R.drawable.alpha_small_q,R.drawable.alpha_small_r,R.drawable.alpha_small_s,R.drawable.alpha_small_t,R.drawable.alpha_small_u,R.drawable.alpha_small_v,R.drawable.alpha_small_w,R.drawable.alpha_small_x,R.drawable.alpha_small_y,R.drawable.alpha_small_z};
    /**
     * Also 26 entries from a to z, so index 25 is alpha_prac_z.
     */
    public static Integer[] alphaPracticeImages = {R.drawable.alpha_prac_a,R.drawable.alpha_prac_b,R.drawable.alpha_prac_c,R.drawable.alpha_prac_d,R.drawable.alpha_prac_e,R.drawable.alpha_prac_f,R.drawable.alpha_prac_g,R.drawable.alpha_prac_h,R.drawable.alpha_prac_i,R.drawable.alpha_prac_j,R.drawable.alpha_prac_k,R.drawable.alpha_prac_l,R.drawable.alpha_prac_m,R.drawable.alpha_prac_n,R.drawable.alpha_prac_o,R.drawable.alpha_prac_p,R.drawable.alpha_prac_q,R.drawable.alpha_prac_r,R.drawable.alpha_prac_s,R.drawable.alpha_prac_t,R.drawable.alpha_prac_u,R.drawable.alpha_prac_v,R.drawable.alpha_prac_w,R.drawable.alpha_prac_x,R.drawable.alpha_prac_y,R.drawable.alpha_prac_z};
    /**
     * Only eight entries, indexes 0 to 7, unlike the 26-entry letter arrays around it.
     */
    public static Integer[] alphaStrokeImages = {R.drawable.alpha_ws1,R.drawable.alpha_ws2,R.drawable.alpha_ws3,R.drawable.alpha_ws4,R.drawable.alpha_ws5,R.drawable.alpha_ws6,R.drawable.alpha_ws7,R.drawable.alpha_ws8};
    /**
     * Twenty-six entries a to z, indexed the same way as capLetterImages.
     */
    public static Integer[] letterImages = {R.drawable.a_letter,R.drawable.b_letter,R.drawable.c_letter,R.drawable.d_letter,R.drawable.e_letter,R.drawable.f_letter,R.drawable.g_letter,R.drawable.h_letter,R.drawable.i_letter,R.drawable.j_letter,R.drawable.k_letter,R.drawable.l_letter,R.drawable.m_letter,R.drawable.n_letter,R.drawable.o_letter,R.drawable.p_letter,R.drawable.q_letter,R.drawable.r_letter,R.drawable.s_letter,R.drawable.t_letter,R.drawable.u_letter,R.drawable.v_letter,R.drawable.w_letter,R.drawable.x_letter,R.drawable.y_letter,R.drawable.z_letter};
    /**
     * Twenty-six entries a to z; lowerCaseSounds uses the same order, with R.raw.a at 0 through
     * R.raw.z at 25.
     */
    public static Integer[] lowerCaseImages = {R.drawable.small_a,R.drawable.small_b,R.drawable.small_c,R.drawable.small_d,R.drawable.small_e,R.drawable.small_f,R.drawable.small_g,R.drawable.small_h,R.drawable.small_i,R.drawable.small_j,R.drawable.small_k,R.drawable.small_l,R.drawable.small_m,R.drawable.small_n,R.drawable.small_o,R.drawable.small_p,R.drawable.small_q,R.drawable.small_r,R.drawable.small_s,R.drawable.small_t,R.drawable.small_u,R.drawable.small_v,R.drawable.small_w,R.drawable.small_x,R.drawable.small_y,R.drawable.small_z};
    /**
     * Twenty entries; number n sits at index n minus one, matching numberSounds, so 7 is num_co7
     * at index 6 and numberSounds[6] is n_7.
     */
    public static Integer[] countWordImages = {R.drawable.num_co1,R.drawable.num_co2,R.drawable.num_co3,R.drawable.num_co4,R.drawable.num_co5,R.drawable.num_co6,R.drawable.num_co7,R.drawable.num_co8,R.drawable.num_co9,R.drawable.num_co10,R.drawable.num_co11,R.drawable.num_co12,R.drawable.num_co13,R.drawable.num_co14,R.drawable.num_co15,R.drawable.num_co16,R.drawable.num_co17,R.drawable.num_co18,R.drawable.num_co19,R.drawable.num_co20};
    /**
     * Twenty entries in the same one-to-twenty order as countWordImages.
     */
    public static Integer[] numberSpellImages = {R.drawable.num_sp1,R.drawable.num_sp2,R.drawable.num_sp3,R.drawable.num_sp4,R.drawable.num_sp5,R.drawable.num_sp6,R.drawable.num_sp7,R.drawable.num_sp8,R.drawable.num_sp9,R.drawable.num_sp10,R.drawable.num_sp11,R.drawable.num_sp12,R.drawable.num_sp13,R.drawable.num_sp14,R.drawable.num_sp15,R.drawable.num_sp16,R.drawable.num_sp17,R.drawable.num_sp18,R.drawable.num_sp19,R.drawable.num_sp20};
    /**
     * Fifteen entries; numberPracticeSounds has fifteen touch sounds for indexes 0 to 14, then the
     * click at 15.
     */
    public static Integer[] numberPracticeImages = {R.drawable.num_prac1,R.drawable.num_prac2,R.drawable.num_prac3,R.drawable.num_prac4,R.drawable.num_prac5,R.drawable.num_prac6,R.drawable.num_prac7,R.drawable.num_prac8,R.drawable.num_prac9,R.drawable.num_prac10,R.drawable.num_prac11,R.drawable.num_prac12,R.drawable.num_prac13,R.drawable.num_prac14,R.drawable.num_prac15};
    /**
     * Eight entries; wordNumberSounds, by contrast, holds 25 touch sounds before its click.
     */
    public static Integer[] wordNumberImages = {R.drawable.w_n1,R.drawable.w_n2,R.drawable.w_n3,R.drawable.w_n4,R.drawable.w_n5,R.drawable.w_n6,R.drawable.w_n7,R.drawable.w_n8};
    /**
     * Ten entries, number1 at index 0 to number10 at 9; whiteNumberImages has the same length and
     * order.
     */
    public static Integer[] numberImages = {R.drawable.number1,R.drawable.number2,R.drawable.number3,R.drawable.number4,R.drawable.number5,R.drawable.number6,R.drawable.number7,R.drawable.number8,R.drawable.number9,R.drawable.number10};
    /**
     * Nine entries, the same count as the sounds in shapeSounds before its click at index 9.
     */
    public static Integer[] shapeLearnImages = {R.drawable.shape_learn1,R.drawable.shape_learn2,R.drawable.shape_learn3,R.drawable.shape_learn4,R.drawable.shape_learn5,R.drawable.shape_learn6,R.drawable.shape_learn7,R.drawable.shape_learn8,R.drawable.shape_learn9};
    /**
     * Nine entries, matching shapeLearnImages in length.
     */
    public static Integer[] shapePracticeImages = {R.drawable.shape_prac1,R.drawable.shape_prac2,R.drawable.shape_prac3,R.drawable.shape_prac4,R.drawable.shape_prac5,R.drawable.shape_prac6,R.drawable.shape_prac7,R.drawable.shape_prac8,R.drawable.shape_prac9};
    /**
     * Ten entries; shapeDrawSounds has ten touch sounds for indexes 0 to 9 and the click at 10.
     */
    public static Integer[] shapeDrawImages = {R.drawable.shape_d1,R.drawable.shape_d2,R.drawable.shape_d3,R.drawable.shape_d4,R.drawable.shape_d5,R.drawable.shape_d6,R.drawable.shape_d7,R.drawable.shape_d8,R.drawable.shape_d9,R.drawable.shape_d10};
    /**
     * Seven entries; wordShapeSounds holds 35 touch sounds before its click.
     */
    public static Integer[] wordShapeImages = {R.drawable.w_s1,R.drawable.w_s2,R.drawable.w_s3,R.drawable.w_s4,R.drawable.w_s5,R.drawable.w_s6,R.drawable.w_s7};
    /**
     * Eight entries; countSounds holds 22 touch sounds before its click.
     */
    public static Integer[] countImages = {R.drawable.c_1,R.drawable.c_2,R.drawable.c_3,R.drawable.c_4,R.drawable.c_5,R.drawable.c_6,R.drawable.c_7,R.drawable.c_8};
    /**
     * Seven entries, the same length as mazeImages.
     */
    public static Integer[] connectImages = {R.drawable.connect_1,R.drawable.connect_2,R.drawable.connect_3,R.drawable.connect_4,R.drawable.connect_5,R.drawable.connect_6,R.drawable.connect_7};
    /**
     * Seven entries, indexes 0 to 6.
     */
    public static Integer[] mazeImages = {R.drawable.maze_1,R.drawable.maze_2,R.drawable.maze_3,R.drawable.maze_4,R.drawable.maze_5,R.drawable.maze_6,R.drawable.maze_7};
    /**
     * Twenty-six cursive capitals A to Z, indexed like capLetterImages.
     */
    public static Integer[] cursiveCapImages = {R.drawable.cur_cap_a,R.drawable.cur_cap_b,R.drawable.cur_cap_c,R.drawable.cur_cap_d,R.drawable.cur_cap_e,R.drawable.cur_cap_f,R.drawable.cur_cap_g,R.drawable.cur_cap_h,R.drawable.cur_cap_i,R.drawable.cur_cap_j,R.drawable.cur_cap_k,R.drawable.cur_cap_l,R.drawable.cur_cap_m,R.drawable.cur_cap_n,R.drawable.cur_cap_o,R.drawable.cur_cap_p,R.drawable.cur_cap_q,R.drawable.cur_cap_r,R.drawable.cur_cap_s,R.drawable.cur_cap_t,R.drawable.cur_cap_u,R.drawable.cur_cap_v,R.drawable.cur_cap_w,R.drawable.cur_cap_x,R.drawable.cur_cap_y,R.drawable.cur_cap_z};
    /**
     * Twenty-six cursive small letters a to z, indexed like cursiveCapImages.
     */
    public static Integer[] cursiveSmallImages = {R.drawable.cur_small_a,R.drawable.cur_small_b,R.drawable.cur_small_c,R.drawable.cur_small_d,R.drawable.cur_small_e,R.drawable.cur_small_f,R.drawable.cur_small_g,R.drawable.cur_small_h,R.drawable.cur_small_i,R.drawable.cur_small_j,R.drawable.cur_small_k,R.drawable.cur_small_l,R.drawable.cur_small_m,R.drawable.cur_small_n,R.drawable.cur_small_o,R.drawable.cur_small_p,R.drawable.cur_small_q,R.drawable.cur_small_r,R.drawable.cur_small_s,R.drawable.cur_small_t,R.drawable.cur_small_u,R.drawable.cur_small_v,R.drawable.cur_small_w,R.drawable.cur_small_x,R.drawable.cur_small_y,R.drawable.cur_small_z};
    /**
     * Has no initialiser, so it is null until assigned; calling any JSONArray method on it before
     * then throws NullPointerException.
     */
    public static JSONArray lessonData;
    /**
     * Brush widths in pixels, set by the drawing screen from the display height.
     */
    public static int thickBrushSize = 0;
    /**
     * Starts at 0, like thickBrushSize, and stays 0 until something assigns a width.
     */
    public static int mediumBrushSize = 0;
    /**
     * Starts at 0; nothing in this class compares it with maxTries or resets it.
     */
    public static int retryCount = 0;
    /**
     * Twenty unless reassigned; it is not final, so any code can change the limit.
     */
    public static int maxTries = 20;
    /**
     * Starts as the literal "CapsLetter". Because it is a String, readers comparing it need
     * equals, since == only matches the same object.
     */
    public static String letterMode = "CapsLetter";
    /**
     * The colour of the brush, also shown behind the colour menu.
     */
    public static int paintColor = 0;
    /**
     * The drawing view's size in pixels, which pictures are scaled to.
     */
    public static int drawHeight = 0;
    /**
     * Stays 0 until assigned, as does drawHeight, so an integer division by either before then
     * throws ArithmeticException.
     */
    public static int drawWidth = 0;
    /**
     * Starts at 0; nothing in this class bounds or resets it.
     */
    public static int queueSize = 0;
    /**
     * Starts false; it is independent of brushMode, so the two can disagree unless the code that
     * writes them keeps them in step.
     */
    public static boolean eraserSelected = false;
    public static float touchRadius = 80;
    /**
     * Declared without initialisers, so all three start at the int default of 0.
     */
    public static int eraserSize,screenHeight,thinBrushSize;
    /**
     * Display width in pixels, and display height over width.
     */
    public static int screenWidth;
    /**
     * Has no initialiser, so it starts at 0.0, just as screenWidth starts at 0.
     */
    public static double screenRatio;
    /**
     * Which brush list the drawing screen's pen rebuilds: 1 the gitter set, 0 the pattern set.
     */
    public static int patternSetIndex = 0;
    /**
     * Both start at the float default of 0.0f.
     */
    public static float startX, startY;
    /**
     * Starts false.
     */
    public static boolean isDrawing = false;

    /**
     * Starts false; nothing here sets it back after it becomes true.
     */
    public static boolean isCompleted = false;
    /**
     * Starts false.
     */
    public static boolean isSoundOn = false;
    /**
     * A double starting at 0.0, so fractional progress is kept without rounding.
     */
    public static double progressValue = 0;
    /**
     * Null until assigned; reading its length or any element before then throws
     * NullPointerException.
     */
    public static int[] pointsArray =  null;
    /**
     * Unlike currentSet, it is non-null from the start: length 1 with index 0 valid before any
     * lesson set is chosen.
     */
    public static Integer[] currentImages = {R.drawable.line_dot1};

    /**
     * Starts at -1, which is not a valid index into any array here. Using it as an index before it
     * is set throws ArrayIndexOutOfBoundsException.
     */
    public static int selectedIndex = -1;
    /**
     * The drawing brush: 1 medium, 2 thin, 3 eraser, 4 thick; -1 until a picture is scaled.
     */
    public static int brushMode = 0;
    /**
     * Null until assigned, so code must assign it before reading its length or elements.
     */
    public static Integer[] currentSet = null;
    /**
     * Starts false.
     */
    public static boolean isLocked = false;
    /**
     * Twenty-seven entries: the 26 letter sounds at indexes 0 to 25, then the click at 26, one
     * past the last letter image index.
     */
    public static Integer[] letterSounds = {R.raw.a_for_apple, R.raw.b_for_ball, R.raw.c_for_car, R.raw.d_for_dog, R.raw.e_for_elephant, R.raw.f_for_fox, R.raw.g_for_goat,
            R.raw.h_for_hat, R.raw.i_for_igloo, R.raw.j_for_joker,R.raw.k_for_kangaroo, R.raw.l_for_lion, R.raw.m_for_mouse, R.raw.n_for_nest,R.raw.o_for_owl,
            R.raw.p_for_pig, R.raw.q_for_queen, R.raw.r_for_rabbit, R.raw.s_for_sun,R.raw.t_for_train, R.raw.u_for_umbrella, R.raw.v_for_violin, R.raw.w_for_whale, R.raw.x_for_xlyophone, R.raw.y_for_yak, R.raw.z_for_zebra, R.raw.click};
    /**
     * Same 27 entries as letterSounds but a distinct array object, so replacing an element in one
     * leaves the other unchanged.
     */
    public static Integer[] letterSoundsClick = {R.raw.a_for_apple, R.raw.b_for_ball, R.raw.c_for_car, R.raw.d_for_dog, R.raw.e_for_elephant, R.raw.f_for_fox, R.raw.g_for_goat,
            R.raw.h_for_hat, R.raw.i_for_igloo, R.raw.j_for_joker,R.raw.k_for_kangaroo, R.raw.l_for_lion, R.raw.m_for_mouse, R.raw.n_for_nest,R.raw.o_for_owl,
            R.raw.p_for_pig, R.raw.q_for_queen, R.raw.r_for_rabbit, R.raw.s_for_sun,R.raw.t_for_train, R.raw.u_for_umbrella, R.raw.v_for_violin, R.raw.w_for_whale, R.raw.x_for_xlyophone, R.raw.y_for_yak, R.raw.z_for_zebra, R.raw.click};
    /**
     * Twenty-seven entries: R.raw.a to R.raw.z at indexes 0 to 25, then the click at 26.
     */
    public static Integer[] lowerCaseSounds = {R.raw.a,R.raw.b,R.raw.c,R.raw.d,R.raw.e,R.raw.f,R.raw.g,R.raw.h,R.raw.i,R.raw.j,R.raw.k,R.raw.l,R.raw.m,R.raw.n,R.raw.o,R.raw.p,R.raw.q,R.raw.r,R.raw.s,R.raw.t,R.raw.u,R.raw.v,R.raw.w,R.raw.x,R.raw.y, R.raw.z, R.raw.click};
    /**
     * Twenty-one entries: n_1 to n_20 at indexes 0 to 19, then the click at 20.
     */
    public static Integer[] numberSounds = {R.raw.n_1,R.raw.n_2,R.raw.n_3,R.raw.n_4,R.raw.n_5,R.raw.n_6,R.raw.n_7,R.raw.n_8, R.raw.n_9, R.raw.n_10, R.raw.n_11,R.raw.n_12,R.raw.n_13,R.raw.n_14, R.raw.n_15, R.raw.n_16, R.raw.n_17,R.raw.n_18,R.raw.n_19,R.raw.n_20, R.raw.click};
    /**
     * Same contents as numberSounds in a separate array, so changes to one do not show in the
     * other.
     */
    public static Integer[] numberSoundsClick = {R.raw.n_1,R.raw.n_2,R.raw.n_3,R.raw.n_4,R.raw.n_5,R.raw.n_6,R.raw.n_7,R.raw.n_8, R.raw.n_9, R.raw.n_10, R.raw.n_11,R.raw.n_12,R.raw.n_13,R.raw.n_14, R.raw.n_15, R.raw.n_16, R.raw.n_17,R.raw.n_18,R.raw.n_19,R.raw.n_20, R.raw.click};
    /**
     * Starts at 0, separate from the thick, medium and thin sizes above.
     */
    public static int brushSize =0;
    /**
     * Starts false.
     */
    public static boolean isPlaying =false;
    /**
     * Twenty-six entries A to Z, spread over three source lines; index 0 is white_a.
     */
    public static Integer[] whiteCapImages = {R.drawable.white_a,R.drawable.white_b,R.drawable.white_c,R.drawable.white_d,R.drawable.white_e,R.drawable.white_f,R.drawable.white_g,R.drawable.white_h,R.drawable.white_i,R.drawable.white_j,R.drawable.white_k,
            R.drawable.white_l,R.drawable.white_m,R.drawable.white_n,R.drawable.white_o,R.drawable.white_p,R.drawable.white_q,R.drawable.white_r,R.drawable.white_s,R.drawable.white_t,R.drawable.white_u,
            R.drawable.white_v,R.drawable.white_w,R.drawable.white_x,R.drawable.white_y,R.drawable.white_z};
    /**
     * Twenty-six entries a to z, indexed like whiteCapImages.
     */
    public static Integer[] whiteSmallImages = {R.drawable.white_small_a,R.drawable.white_small_b,R.drawable.white_small_c,R.drawable.white_small_d,R.drawable.white_small_e,R.drawable.white_small_f,R.drawable.white_small_g,R.drawable.white_small_h,R.drawable.white_small_i,R.drawable.white_small_j,R.drawable.white_small_k,
            R.drawable.white_small_l,R.drawable.white_small_m,R.drawable.white_small_n,R.drawable.white_small_o,R.drawable.white_small_p,R.drawable.white_small_q,R.drawable.white_small_r,R.drawable.white_small_s,R.drawable.white_small_t,R.drawable.white_small_u,R.drawable.white_small_v,R.drawable.white_small_w,
            R.drawable.white_small_x,R.drawable.white_small_y,R.drawable.white_small_z};

    /**
     * Ten entries, white1 at index 0 to white10 at 9.
     */
    public static Integer[] whiteNumberImages = {R.drawable.white1,R.drawable.white2,R.drawable.white3,R.drawable.white4,R.drawable.white5,R.drawable.white6,R.drawable.white7,R.drawable.white8,R.drawable.white9,R.drawable.white10};

    /**
     * Twenty-five entries. For index i below 24 the sound is colortouch(i mod 10 + 1): index 12
     * gives colortouch3 and index 23 gives colortouch4. The click sits at 24.
     */
    public static Integer[] colorTouchSounds = {R.raw.colortouch1,R.raw.colortouch2,R.raw.colortouch3,R.raw.colortouch4,R.raw.colortouch5,R.raw.colortouch6,R.raw.colortouch7,R.raw.colortouch8,R.raw.colortouch9,
            R.raw.colortouch10,R.raw.colortouch1,R.raw.colortouch2,R.raw.colortouch3,R.raw.colortouch4,R.raw.colortouch5,R.raw.colortouch6,R.raw.colortouch7,R.raw.colortouch8,R.raw.colortouch9,R.raw.colortouch10,R.raw.colortouch1,R.raw.colortouch2,
            R.raw.colortouch3,R.raw.colortouch4,R.raw.click};
    /**
     * Fourteen entries: colortouch1 to colortouch10 at indexes 0 to 9, then colortouch8, 9 and 10
     * at 10 to 12, and the click at 13.
     */
    public static Integer[] dotSounds =  {R.raw.colortouch1,R.raw.colortouch2,R.raw.colortouch3,R.raw.colortouch4,R.raw.colortouch5,R.raw.colortouch6,R.raw.colortouch7,R.raw.colortouch8,R.raw.colortouch9,
            R.raw.colortouch10,R.raw.colortouch8,R.raw.colortouch9,R.raw.colortouch10,R.raw.click};
    /**
     * Fifteen entries: colortouch1 to colortouch10 at indexes 0 to 9, then colortouch7 to
     * colortouch10 at 10 to 13, and the click at 14.
     */
    public static Integer[] lineSounds = {R.raw.colortouch1,R.raw.colortouch2,R.raw.colortouch3,R.raw.colortouch4,R.raw.colortouch5,R.raw.colortouch6,R.raw.colortouch7,R.raw.colortouch8,R.raw.colortouch9,
            R.raw.colortouch10,R.raw.colortouch7,R.raw.colortouch8,R.raw.colortouch9,R.raw.colortouch10,R.raw.click};
    /**
     * Twenty entries. Index i below 19 gives colortouch(i mod 10 + 1), so index 15 is colortouch6.
     * The click is at 19.
     */
    public static Integer[] curveSounds = {R.raw.colortouch1,R.raw.colortouch2,R.raw.colortouch3,R.raw.colortouch4,R.raw.colortouch5,R.raw.colortouch6,R.raw.colortouch7,R.raw.colortouch8,R.raw.colortouch9,
            R.raw.colortouch10,R.raw.colortouch1,R.raw.colortouch2,R.raw.colortouch3,R.raw.colortouch4,R.raw.colortouch5,R.raw.colortouch6,R.raw.colortouch7,R.raw.colortouch8,R.raw.colortouch9,R.raw.click};
    /**
     * Twenty-one entries. Index i below 20 gives colortouch(i mod 10 + 1), and the click is at 20.
     */
    public static Integer[] linePracticeSounds = {R.raw.colortouch1,R.raw.colortouch2,R.raw.colortouch3,R.raw.colortouch4,R.raw.colortouch5,R.raw.colortouch6,R.raw.colortouch7,R.raw.colortouch8,R.raw.colortouch9,
            R.raw.colortouch10,R.raw.colortouch1,R.raw.colortouch2,R.raw.colortouch3,R.raw.colortouch4,R.raw.colortouch5,R.raw.colortouch6,R.raw.colortouch7,R.raw.colortouch8,R.raw.colortouch9,R.raw.colortouch10,R.raw.click};
    /**
     * Sixteen entries. Index i below 15 gives colortouch(i mod 10 + 1), so index 14 is
     * colortouch5. The click is at 15.
     */
    public static Integer[] numberPracticeSounds = {R.raw.colortouch1,R.raw.colortouch2,R.raw.colortouch3,R.raw.colortouch4,R.raw.colortouch5,R.raw.colortouch6,R.raw.colortouch7,R.raw.colortouch8,R.raw.colortouch9,
            R.raw.colortouch10,R.raw.colortouch1,R.raw.colortouch2,R.raw.colortouch3,R.raw.colortouch4,R.raw.colortouch5,R.raw.click};
    /**
     * Twenty-six entries: two full colortouch1 to colortouch10 cycles at indexes 0 to 19,
     * colortouch5 to colortouch9 at 20 to 24, and the click at 25.
     */
    public static Integer[] wordNumberSounds = {R.raw.colortouch1,R.raw.colortouch2,R.raw.colortouch3,R.raw.colortouch4,R.raw.colortouch5,R.raw.colortouch6,R.raw.colortouch7,R.raw.colortouch8,R.raw.colortouch9,
            R.raw.colortouch10,R.raw.colortouch1,R.raw.colortouch2,R.raw.colortouch3,R.raw.colortouch4,R.raw.colortouch5,R.raw.colortouch6,R.raw.colortouch7,R.raw.colortouch8,R.raw.colortouch9,
            R.raw.colortouch10,R.raw.colortouch5,R.raw.colortouch6,R.raw.colortouch7,R.raw.colortouch8,R.raw.colortouch9,R.raw.click};
    /**
     * Ten entries. The named shape sounds sit at indexes 1, 4, 5, 7 and 8; colortouch sounds fill
     * 0, 2, 3 and 6; the click is at 9.
     */
    public static Integer[] shapeSounds = {R.raw.colortouch1,R.raw.shape_triangle,R.raw.colortouch2,R.raw.colortouch3,R.raw.shape_diamond,R.raw.shape_heart,R.raw.colortouch4,R.raw.shape_pentagon,R.raw.shape_star,R.raw.click};
    /**
     * Same entries as shapeSounds in a distinct array, so writing to one does not change the
     * other.
     */
    public static Integer[] shapeSoundsClick = {R.raw.colortouch1,R.raw.shape_triangle,R.raw.colortouch2,R.raw.colortouch3,R.raw.shape_diamond,R.raw.shape_heart,R.raw.colortouch4,R.raw.shape_pentagon,R.raw.shape_star,R.raw.click};
    /**
     * Eleven entries: colortouch1 to colortouch10 at indexes 0 to 9, then the click at 10.
     */
    public static Integer[] shapeDrawSounds = {R.raw.colortouch1,R.raw.colortouch2,R.raw.colortouch3,R.raw.colortouch4,R.raw.colortouch5,R.raw.colortouch6,R.raw.colortouch7,R.raw.colortouch8,R.raw.colortouch9,
            R.raw.colortouch10,R.raw.click};
    /**
     * Thirty-six entries written over four source lines, with the click last at index 35.
     */
    public static Integer[] wordShapeSounds = {R.raw.colortouch1,R.raw.colortouch2,R.raw.colortouch3,R.raw.colortouch4,R.raw.colortouch5,R.raw.colortouch6,R.raw.colortouch7,R.raw.colortouch8,R.raw.colortouch9,
            R.raw.colortouch10,R.raw.colortouch1,R.raw.colortouch2,R.raw.colortouch3,R.raw.colortouch4,R.raw.colortouch5,R.raw.colortouch6,R.raw.colortouch7,R.raw.colortouch8,R.raw.colortouch9,
            R.raw.colortouch10,R.raw.colortouch1,R.raw.colortouch1,R.raw.colortouch2,R.raw.colortouch3,R.raw.colortouch4,R.raw.colortouch5,R.raw.colortouch6,R.raw.colortouch7,R.raw.colortouch8,R.raw.colortouch9,
            R.raw.colortouch10,R.raw.colortouch1,R.raw.colortouch2,R.raw.colortouch3,R.raw.colortouch4,R.raw.click};
    /**
     * Twenty-three entries: colortouch10 appears at indexes 9 and 10 and again at 20 and 21, and
     * the click is at 22.
     */
    public static Integer[] countSounds = {R.raw.colortouch1,R.raw.colortouch2,R.raw.colortouch3,R.raw.colortouch4,R.raw.colortouch5,R.raw.colortouch6,R.raw.colortouch7,R.raw.colortouch8,R.raw.colortouch9,
            R.raw.colortouch10,R.raw.colortouch10,R.raw.colortouch1,R.raw.colortouch2,R.raw.colortouch3,R.raw.colortouch4,R.raw.colortouch5,R.raw.colortouch6,R.raw.colortouch7,R.raw.colortouch8,R.raw.colortouch9,
            R.raw.colortouch10,R.raw.colortouch10,R.raw.click};

    /**
     * Twenty-one entries. Index i below 20 gives colortouch(i mod 10 + 1), and the click is at 20.
     */
    public static Integer[] connectMazeSounds = {R.raw.colortouch1,R.raw.colortouch2,R.raw.colortouch3,R.raw.colortouch4,R.raw.colortouch5,R.raw.colortouch6,R.raw.colortouch7,R.raw.colortouch8,R.raw.colortouch9,
            R.raw.colortouch10,R.raw.colortouch1,R.raw.colortouch2,R.raw.colortouch3,R.raw.colortouch4,R.raw.colortouch5,R.raw.colortouch6,R.raw.colortouch7,R.raw.colortouch8,R.raw.colortouch9,
            R.raw.colortouch10,R.raw.click};

}
