/*
 * Supplies fixed tables of int values through the nested Styleable class, whose public static
 * final arrays are all built once in a single static initialiser, in the same order as they are
 * declared. In every array the values rise strictly from left to right, so no array holds a value
 * twice, and several tables reuse values or runs of values found in others. Interleaved with the
 * array assignments, the same initialiser runs eight steps of bitwise arithmetic that move two
 * private int counters through fixed values. No array content depends on that arithmetic. The
 * outer class only hosts Styleable, and using ResourceIds alone does not run the nested
 * initialiser, because Java initialises a nested class separately on its own first active use.
 */
package app.payment2;

public final class ResourceIds {
    /**
     * None of these arrays is a compile-time constant, so the first read of any one of them runs
     * the whole static block below once per class loader, building every table and running every
     * counter step before the read returns.
     */
    public static final class Styleable {
        /**
         * Each field is a blank final, so the static block has to assign it exactly once: deleting
         * or duplicating an assignment stops compilation. final fixes only the reference, so any
         * code that reaches an array can still change its elements, and every other reader then
         * sees the changed value.
         */
        public static final int[] ActionBar;
        public static final int[] ActionBarLayout;
        public static final int[] ActionMenuItemView;
        /**
         * Set to a zero-length array rather than left null, so reading its length gives 0 and a
         * loop over it runs no times.
         */
        public static final int[] ActionMenuView;
        /**
         * Five of its six values also occur in ActionBar, and only 2130968708 is found here alone.
         */
        public static final int[] ActionMode;
        public static final int[] ActivityChooserView;
        public static final int[] AlertDialog;
        /**
         * Holds the same six values in the same order as ActionBarCompatAlt, but the two fields
         * refer to separate arrays, so == between them is false and writing into one leaves the
         * other unchanged.
         */
        public static final int[] ActionBarCompat;
        public static final int[] ViewStubAttrs;
        /**
         * Begins with 16843161, the last value of ViewStubAttrs, and that same value is the only
         * element of ImageAttrs.
         */
        public static final int[] ViewStubAttrsAlt;
        public static final int[] AppBarLayout;
        public static final int[] AppBarLayoutStates;
        public static final int[] AppBarLayout_Layout;
        public static final int[] AppCompatImageView;
        public static final int[] AppCompatSeekBar;
        public static final int[] AppCompatTextHelper;
        public static final int[] AppCompatTextView;
        public static final int[] AppCompatTheme;
        public static final int[] ButtonStyleAttrs;
        public static final int[] BottomNavigationView;
        public static final int[] BottomSheetBehavior_Layout;
        public static final int[] ButtonBarLayout;
        public static final int[] CardView;
        public static final int[] TextInputAttrs;
        public static final int[] ButtonBarAttrs;
        public static final int[] CollapsingToolbarLayout;
        public static final int[] CollapsingToolbarLayout_Layout;
        public static final int[] ColorStateListItem;
        public static final int[] CompoundButton;
        public static final int[] ConstraintLayout_Layout;
        public static final int[] ConstraintSetAttrs;
        public static final int[] ConstraintSet;
        public static final int[] CoordinatorLayout;
        public static final int[] CoordinatorLayout_Layout;
        /**
         * Its two values, 2130968643 and 2130968644, are also the first two entries of
         * ThemeOverlayAttrs.
         */
        public static final int[] DesignTheme;
        public static final int[] DrawerArrowToggle;
        public static final int[] EnrollmentProgressBar;
        public static final int[] FloatingActionButton;
        public static final int[] FloatingActionButton_Behavior_Layout;
        public static final int[] FontPairAttrs;
        public static final int[] FontFamily;
        public static final int[] FontFamilyFont;
        public static final int[] ForegroundLinearLayout;
        public static final int[] ListViewAttrs;
        /**
         * Matches ListViewAttrs with its middle value 16842960 left out, so 16842961 sits at index
         * 1 here but at index 2 there.
         */
        public static final int[] ListViewAttrsAlt;
        public static final int[] ProgressAttrs;
        public static final int[] ColorAttrs;
        public static final int[] LinearConstraintLayout;
        public static final int[] LinearLayoutCompat;
        public static final int[] LinearLayoutCompat_Layout;
        public static final int[] ListPopupWindow;
        public static final int[] LoadingImageView;
        public static final int[] LottieAnimationView;
        public static final int[] ViewAttrs;
        /**
         * Repeats the last two values of ViewAttrs, which sit at indexes 14 and 15 in that
         * 16-value array and at 0 and 1 here.
         */
        public static final int[] ViewAttrsAlt;
        public static final int[] ThemeOverlayAttrs;
        public static final int[] MenuGroup;
        public static final int[] MenuItem;
        public static final int[] MenuView;
        public static final int[] NavigationView;
        public static final int[] PageIndicatorView;
        public static final int[] PopupWindow;
        public static final int[] PopupWindowBackgroundState;
        public static final int[] RecycleListView;
        public static final int[] RecyclerView;
        public static final int[] ScrimInsetsFrameLayout;
        public static final int[] ScrollingViewBehavior_Layout;
        public static final int[] SearchView;
        public static final int[] SignInButton;
        public static final int[] SpinnerAttrs;
        public static final int[] SnackbarLayout;
        public static final int[] Spinner;
        public static final int[] ActionBarCompatAlt;
        public static final int[] ImageAttrs;
        public static final int[] SwitchCompat;
        public static final int[] TabItem;
        public static final int[] TabLayout;
        public static final int[] TextAppearance;
        public static final int[] TextInputLayout;
        public static final int[] ToolbarAttrs;
        @Deprecated
        public static final int[] Toolbar;
        /**
         * Inside Styleable, a name such as View, Spinner or MenuItem used where either a variable
         * or a type could fit resolves to this class's field, because Java prefers a variable over
         * a type in that case.
         */
        public static final int[] View;
        public static final int[] ViewBackgroundHelper;
        public static final int[] ViewStubCompat;

        // Counters that are only updated by the arithmetic between the array assignments.
        private static int stateSlot;
        /**
         * Keeps its default 0 until the third arithmetic step writes 16 to it, its only write, so
         * every step after that starts from 16.
         */
        private static int stateSlotAlt;

        static {
            // This 1 is never read: the first arithmetic step overwrites stateSlot without reading
            // it.
            stateSlot = 1;
            // Twenty-nine values in rising order; adding a value between two existing ones moves
            // every later value up one index.
            ActionBar = new int[]{2130968625, 2130968626, 2130968627, 2130968732, 2130968733, 2130968734, 2130968735, 2130968736, 2130968737, 2130968751, 2130968756, 2130968757, 2130968776, 2130968819, 2130968824, 2130968829, 2130968830, 2130968832, 2130968844, 2130968857, 2130968946, 2130968970, 2130969003, 2130969008, 2130969009, 2130969059, 2130969062, 2130969132, 2130969142};
            ActionBarLayout = new int[]{16842931};
            ActionMenuItemView = new int[]{16843071};
            ActionMenuView = new int[0];
            ActionMode = new int[]{2130968625, 2130968626, 2130968708, 2130968819, 2130969062, 2130969142};
            ActivityChooserView = new int[]{2130968782, 2130968848};
            AlertDialog = new int[]{16842994, 2130968661, 2130968662, 2130968935, 2130968936, 2130968967, 2130969035, 2130969036};
            ActionBarCompat = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
            ViewStubAttrs = new int[]{16842960, 16843161};
            ViewStubAttrsAlt = new int[]{16843161, 16843849, 16843850, 16843851};
            AppBarLayout = new int[]{16842964, 16843919, 16844096, 2130968776, 2130968783, 2130968928};
            // The first step starts from a local that is always 0, not from either counter, so its
            // result is fixed: 0 & 39 is 0, (39 ^ 0) | 0 is 39, and 0 << 1 adds nothing, giving
            // 39.
            int state = 0;
            int i = state & 39;
            int i2 = (i << 1) + ((39 ^ state) | i);
            // % 128 keeps the sign of its left side, so a negative sum would leave a negative
            // counter. With these fixed inputs every sum is positive and below 128, so each
            // counter simply takes the sum, here 39.
            stateSlot = i2 % 128;
            int i3 = i2 % 2;
            AppBarLayoutStates = new int[]{2130969049, 2130969050, 2130969051, 2130969052};
            AppBarLayout_Layout = new int[]{2130968926, 2130968927};
            AppCompatImageView = new int[]{16843033, 2130969046, 2130969130, 2130969131};
            AppCompatSeekBar = new int[]{16843074, 2130969127, 2130969128, 2130969129};
            AppCompatTextHelper = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
            AppCompatTextView = new int[]{16842804, 2130968620, 2130968621, 2130968622, 2130968623, 2130968624, 2130968761, 2130968762, 2130968763, 2130968764, 2130968766, 2130968767, 2130968768, 2130968769, 2130968802, 2130968805, 2130968813, 2130968865, 2130968929, 2130969094, 2130969120};
            AppCompatTheme = new int[]{16842839, 16842926, 2130968576, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968590, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968609, 2130968610, 2130968611, 2130968612, 2130968613, 2130968619, 2130968640, 2130968654, 2130968655, 2130968656, 2130968657, 2130968658, 2130968664, 2130968665, 2130968676, 2130968681, 2130968714, 2130968715, 2130968716, 2130968717, 2130968718, 2130968719, 2130968720, 2130968721, 2130968722, 2130968725, 2130968744, 2130968753, 2130968754, 2130968755, 2130968758, 2130968760, 2130968771, 2130968772, 2130968773, 2130968774, 2130968775, 2130968829, 2130968843, 2130968931, 2130968932, 2130968933, 2130968934, 2130968937, 2130968938, 2130968939, 2130968940, 2130968941, 2130968942, 2130968943, 2130968944, 2130968945, 2130968978, 2130968979, 2130968980, 2130969002, 2130969004, 2130969013, 2130969014, 2130969015, 2130969016, 2130969026, 2130969027, 2130969028, 2130969029, 2130969043, 2130969044, 2130969066, 2130969105, 2130969106, 2130969107, 2130969108, 2130969110, 2130969111, 2130969112, 2130969113, 2130969116, 2130969117, 2130969144, 2130969145, 2130969146, 2130969147, 2130969154, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165};
            ButtonStyleAttrs = new int[]{2130968628, 2130968791, 2130968792, 2130968793, 2130968794, 2130968825};
            BottomNavigationView = new int[]{2130968776, 2130968851, 2130968853, 2130968855, 2130968856, 2130968860, 2130968861, 2130968862, 2130968864, 2130968966};
            BottomSheetBehavior_Layout = new int[]{2130968634, 2130968635, 2130968637, 2130968638};
            ButtonBarLayout = new int[]{2130968614};
            // Reads stateSlotAlt while it still holds its default 0. Bits set in only one operand,
            // ((0 | 5) & ~0) = 5, plus the shared bits doubled, 0 << 1 = 0, add up to 0 + 5, so
            // stateSlot becomes 5 and the earlier 39 is overwritten unread.
            int i4 = stateSlotAlt;
            int i5 = i4 & 5;
            int i6 = ((i4 | 5) & (~i5)) + (i5 << 1);
            stateSlot = i6 % 128;
            int i7 = i6 % 2;
            CardView = new int[]{16843071, 16843072, 2130968668, 2130968669, 2130968670, 2130968671, 2130968672, 2130968673, 2130968738, 2130968739, 2130968740, 2130968741, 2130968742};
            TextInputAttrs = new int[]{16842804, 16842923, 16843039, 16843087, 16843237, 2130968678, 2130968679, 2130968680, 2130968682, 2130968683, 2130968684, 2130968686, 2130968687, 2130968688, 2130968689, 2130968690, 2130968691, 2130968696, 2130968697, 2130968698, 2130968701, 2130968702, 2130968703, 2130968704, 2130968705, 2130968706, 2130968707, 2130968823, 2130968833, 2130968837, 2130969019, 2130969033, 2130969118, 2130969121};
            ButtonBarAttrs = new int[]{2130968677, 2130968692, 2130968693, 2130968694, 2130969037, 2130969038};
            CollapsingToolbarLayout = new int[]{2130968711, 2130968712, 2130968743, 2130968784, 2130968785, 2130968786, 2130968787, 2130968788, 2130968789, 2130968790, 2130969021, 2130969023, 2130969054, 2130969132, 2130969133, 2130969143};
            CollapsingToolbarLayout_Layout = new int[]{2130968871, 2130968872};
            ColorStateListItem = new int[]{16843173, 16843551, 2130968615};
            CompoundButton = new int[]{16843015, 2130968659, 2130968666, 2130968667};
            // Its run from 2130968873 to 2130968922 skips 2130968914, the same gap found in
            // ConstraintSet. That value appears in CoordinatorLayout_Layout instead.
            ConstraintLayout_Layout = new int[]{16842948, 16843039, 16843040, 16843071, 16843072, 2130968631, 2130968632, 2130968675, 2130968728, 2130968729, 2130968873, 2130968874, 2130968875, 2130968876, 2130968877, 2130968878, 2130968879, 2130968880, 2130968881, 2130968882, 2130968883, 2130968884, 2130968885, 2130968886, 2130968887, 2130968888, 2130968889, 2130968890, 2130968891, 2130968892, 2130968893, 2130968894, 2130968895, 2130968896, 2130968897, 2130968898, 2130968899, 2130968900, 2130968901, 2130968902, 2130968903, 2130968904, 2130968905, 2130968906, 2130968907, 2130968908, 2130968909, 2130968910, 2130968911, 2130968912, 2130968913, 2130968915, 2130968916, 2130968917, 2130968918, 2130968919, 2130968920, 2130968921, 2130968922, 2130968925};
            ConstraintSetAttrs = new int[]{2130968730, 2130968777};
            ConstraintSet = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968631, 2130968632, 2130968675, 2130968729, 2130968873, 2130968874, 2130968875, 2130968876, 2130968877, 2130968878, 2130968879, 2130968880, 2130968881, 2130968882, 2130968883, 2130968884, 2130968885, 2130968886, 2130968887, 2130968888, 2130968889, 2130968890, 2130968891, 2130968892, 2130968893, 2130968894, 2130968895, 2130968896, 2130968897, 2130968898, 2130968899, 2130968900, 2130968901, 2130968902, 2130968903, 2130968904, 2130968905, 2130968906, 2130968907, 2130968908, 2130968909, 2130968910, 2130968911, 2130968912, 2130968913, 2130968915, 2130968916, 2130968917, 2130968918, 2130968919, 2130968920, 2130968921, 2130968922};
            CoordinatorLayout = new int[]{2130968863, 2130969053};
            // Reads the 5 just stored. (5 & 12) + (5 | 12) is 4 + 13 = 17, which equals 5 + 12.
            int i8 = stateSlot;
            int i9 = (i8 & 12) + (i8 | 12);
            // 17 & ~0 is 17 and 17 | 0xffffffff is -1, so the sum is 16, one less than i9.
            // stateSlotAlt then becomes 16 % 128 = 16.
            int i10 = (i9 & (~0)) + (i9 | 0xffffffff);
            stateSlotAlt = i10 % 128;
            int i11 = i10 % 2;
            CoordinatorLayout_Layout = new int[]{16842931, 2130968868, 2130968869, 2130968870, 2130968914, 2130968923, 2130968924};
            DesignTheme = new int[]{2130968643, 2130968644};
            DrawerArrowToggle = new int[]{2130968617, 2130968618, 2130968630, 2130968713, 2130968765, 2130968816, 2130969042, 2130969123};
            EnrollmentProgressBar = new int[]{2130968727, 2130968845, 2130968846, 2130968847, 2130969005, 2130969010, 2130969017, 2130969032};
            FloatingActionButton = new int[]{2130968628, 2130968629, 2130968639, 2130968776, 2130968795, 2130968796, 2130968823, 2130968831, 2130968964, 2130969007, 2130969019, 2130969033, 2130969153};
            FloatingActionButton_Behavior_Layout = new int[]{2130968633};
            FontPairAttrs = new int[]{2130968858, 2130968930};
            FontFamily = new int[]{2130968806, 2130968807, 2130968808, 2130968809, 2130968810, 2130968811};
            FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130968804, 2130968812, 2130968813, 2130968814, 2130969152};
            ForegroundLinearLayout = new int[]{16843017, 16843264, 2130968815};
            ListViewAttrs = new int[]{16842755, 16842960, 16842961};
            // From 16 and 35: i13 = 16 ^ 35 = 51, i14 = (0 | 51) << 1 = 102, i15 = -51, and (102 &
            // -51) + (102 | -51) equals 102 + (-51) = 51, which is 16 + 35, so stateSlot becomes
            // 51.
            int i12 = stateSlotAlt;
            int i13 = i12 ^ 35;
            int i14 = ((i12 & 35) | i13) << 1;
            int i15 = -i13;
            int i16 = (i14 & i15) + (i14 | i15);
            stateSlot = i16 % 128;
            int i17 = i16 % 2;
            ListViewAttrsAlt = new int[]{16842755, 16842961};
            ProgressAttrs = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
            ColorAttrs = new int[]{16843173, 16844052};
            LinearConstraintLayout = new int[]{16842948};
            LinearLayoutCompat = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130968757, 2130968759, 2130968965, 2130969031};
            LinearLayoutCompat_Layout = new int[]{16842931, 16842996, 16842997, 16843137};
            ListPopupWindow = new int[]{16843436, 16843437};
            LoadingImageView = new int[]{2130968700, 2130968841, 2130968842};
            LottieAnimationView = new int[]{2130968948, 2130968949, 2130968950, 2130968951, 2130968952, 2130968953, 2130968954, 2130968955, 2130968956, 2130968957, 2130968958, 2130968959};
            ViewAttrs = new int[]{16843191, 16843192, 16843193, 16843194, 2130968628, 2130968629, 2130968746, 2130968832, 2130968834, 2130968835, 2130968836, 2130968838, 2130968839, 2130969019, 2130969055, 2130969056};
            ViewAttrsAlt = new int[]{2130969055, 2130969056};
            // Adds 63 to 16. (16 | 63) & ~16 is 47, 16 << 1 is 32, the two negations return 32,
            // ~32 is -33, and 47 - (-33) - 1 = 79, so stateSlot becomes 79.
            int i18 = stateSlotAlt;
            int i19 = i18 & 63;
            int i20 = ((i18 | 63) & (~i19)) - ~-(-(i19 << 1)) - 1;
            stateSlot = i20 % 128;
            int i21 = i20 % 2;
            ThemeOverlayAttrs = new int[]{2130968643, 2130968644, 2130968685, 2130968695, 2130968699, 2130968714, 2130968715, 2130968721, 2130968722, 2130968724, 2130968775, 2130968803, 2130968960, 2130968961, 2130968971, 2130969022, 2130969039, 2130969090, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969109, 2130969114, 2130969115, 2130969119};
            MenuGroup = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
            MenuItem = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968589, 2130968607, 2130968608, 2130968616, 2130968731, 2130968838, 2130968839, 2130968972, 2130969030, 2130969148};
            MenuView = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969006, 2130969057};
            NavigationView = new int[]{16842964, 16842973, 16843039, 2130968776, 2130968818, 2130968851, 2130968852, 2130968854, 2130968856, 2130968859, 2130968862, 2130968966};
            // Sixteen consecutive values, 2130968986 through 2130969001, with none skipped.
            PageIndicatorView = new int[]{2130968986, 2130968987, 2130968988, 2130968989, 2130968990, 2130968991, 2130968992, 2130968993, 2130968994, 2130968995, 2130968996, 2130968997, 2130968998, 2130968999, 2130969000, 2130969001};
            PopupWindow = new int[]{16843126, 16843465, 2130968973};
            PopupWindowBackgroundState = new int[]{2130969048};
            RecycleListView = new int[]{2130968974, 2130968977};
            RecyclerView = new int[]{16842948, 16842993, 2130968797, 2130968798, 2130968799, 2130968800, 2130968801, 2130968867, 2130969018, 2130969041, 2130969047};
            ScrimInsetsFrameLayout = new int[]{2130968849};
            // Adds 13 to 16. 16 & 13 is 0 and 16 | 13 is 29, the two negations return 29, ~29 is
            // -30, and 0 - (-30) - 1 = 29, which becomes stateSlot.
            int i22 = stateSlotAlt;
            int i23 = (i22 & 13) - ~-(-(i22 | 13)) - 1;
            stateSlot = i23 % 128;
            int i24 = i23 % 2;
            ScrollingViewBehavior_Layout = new int[]{2130968636};
            SearchView = new int[]{16842970, 16843039, 16843296, 16843364, 2130968701, 2130968726, 2130968752, 2130968817, 2130968840, 2130968866, 2130969011, 2130969012, 2130969024, 2130969025, 2130969058, 2130969063, 2130969155};
            SignInButton = new int[]{2130968663, 2130968723, 2130969020};
            SpinnerAttrs = new int[]{2130969039, 2130969040};
            SnackbarLayout = new int[]{16843039, 2130968776, 2130968962};
            Spinner = new int[]{16842930, 16843126, 16843131, 16843362, 2130969003};
            ActionBarCompatAlt = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
            ImageAttrs = new int[]{16843161};
            SwitchCompat = new int[]{16843044, 16843045, 16843074, 2130969034, 2130969045, 2130969064, 2130969065, 2130969067, 2130969124, 2130969125, 2130969126, 2130969149, 2130969150, 2130969151};
            TabItem = new int[]{16842754, 16842994, 16843087};
            // Values run from 2130969068 to 2130969093 but skip 2130969090, which appears in
            // ThemeOverlayAttrs instead.
            TabLayout = new int[]{2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969091, 2130969092, 2130969093};
            // Adds 89 to 16. The shared bit is 16 & 89 = 16, the bits set in only one operand are
            // (16 | 89) & ~16 = 73, and the shared bit doubled is 32. Then (73 & 32) + (73 | 32) =
            // 0 + 105 gives 105, so stateSlot becomes 105.
            int i25 = stateSlotAlt;
            int i26 = i25 & 89;
            int i27 = (i25 | 89) & (~i26);
            int i28 = i26 << 1;
            int i29 = (i27 & i28) + (i27 | i28);
            stateSlot = i29 % 128;
            int i30 = i29 % 2;
            TextAppearance = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130968805, 2130968813, 2130969094, 2130969120};
            TextInputLayout = new int[]{16842906, 16843088, 2130968645, 2130968646, 2130968647, 2130968648, 2130968649, 2130968650, 2130968651, 2130968652, 2130968653, 2130968747, 2130968748, 2130968749, 2130968750, 2130968780, 2130968781, 2130968820, 2130968821, 2130968822, 2130968826, 2130968827, 2130968828, 2130968981, 2130968982, 2130968983, 2130968984, 2130968985};
            ToolbarAttrs = new int[]{16842804, 2130968778, 2130968779};
            Toolbar = new int[]{16842927, 16843072, 2130968660, 2130968709, 2130968710, 2130968732, 2130968733, 2130968734, 2130968735, 2130968736, 2130968737, 2130968946, 2130968947, 2130968963, 2130968966, 2130968968, 2130968969, 2130969003, 2130969059, 2130969060, 2130969061, 2130969132, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141};
            View = new int[]{16842752, 16842970, 2130968975, 2130968976, 2130969122};
            ViewBackgroundHelper = new int[]{16842964, 2130968628, 2130968629};
            ViewStubCompat = new int[]{16842960, 16842994, 16842995};
            // The last step: 16 & 47 is 0, so the sum is ((16 | 47) & ~0) + 0 = 63. The block ends
            // with stateSlot at 63 and stateSlotAlt at 16.
            int i31 = stateSlotAlt;
            int i32 = ((i31 | 47) & (~(i31 & 47))) + ((i31 & 47) << 1);
            stateSlot = i32 % 128;
            int i33 = i32 % 2;
        }
    }
}
