/*
 * Holds integer arrays paired with index constants. Each constant named Array_attribute gives the
 * position of one entry in the array with that prefix. The arrays list their values in ascending
 * order, while the constants are declared alphabetically, so a constant's value follows the array
 * and not its place in the file. Nothing here computes anything, and the class is read only
 * through its static final fields.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai;

/**
 * An array of this shape can be passed to Context.obtainStyledAttributes, and the matching
 * constant then indexes the returned TypedArray.
 */
public final class Styleable {

    /**
     * Eleven entries, addressed by the AbsListView_ constants, whose values cover 0 through 10
     * once each. For example, AbsListView_listSelector = 0 reads the first entry and
     * AbsListView_fastScrollAlwaysVisible = 10 reads the last.
     */
    public static final int[] AbsListView = {
            0x7f010055, 0x7f010056, 0x7f010057, 0x7f010058,
            0x7f010059, 0x7f01005a, 0x7f01005b, 0x7f01005c,
            0x7f01005d, 0x7f01005e, 0x7f01005f
    };

    /**
     * Index 6 selects the seventh entry, 0x7f01005b.
     */
    public static final int AbsListView_cacheColorHint = 6;

    public static final int AbsListView_choiceMode = 9;

    public static final int AbsListView_drawSelectorOnTop = 1;

    public static final int AbsListView_fastScrollAlwaysVisible = 10;

    public static final int AbsListView_fastScrollEnabled = 7;

    public static final int AbsListView_listSelector = 0;

    public static final int AbsListView_scrollingCache = 3;

    public static final int AbsListView_smoothScrollbar = 8;

    public static final int AbsListView_stackFromBottom = 2;

    public static final int AbsListView_textFilterEnabled = 4;

    public static final int AbsListView_transcriptMode = 5;

    /**
     * Five entries, read by the ListView_ constants 0 through 4. ListView_dividerHeight picks the
     * first and ListView_overScrollFooter the fifth.
     */
    public static final int[] ListView = {0x7f010060, 0x7f010061,
            0x7f010062, 0x7f010063, 0x7f010064};

    public static final int ListView_dividerHeight = 0;

    public static final int ListView_footerDividersEnabled = 2;

    public static final int ListView_headerDividersEnabled = 1;

    public static final int ListView_overScrollFooter = 4;

    public static final int ListView_overScrollHeader = 3;

    /**
     * MyButton, MyCheckBox, MyRadioButton and MyTextView each hold a single entry, so each of
     * their lone constants is 0.
     */
    public static final int[] MyButton = {0x7f010002};

    public static final int MyButton_buttonFontStyle = 0;

    public static final int[] MyCheckBox = {0x7f010003};

    public static final int MyCheckBox_checkBoxFontStyle = 0;

    public static final int[] MyRadioButton = {0x7f010001};

    public static final int MyRadioButton_radioFontStyle = 0;

    public static final int[] MyTextView = {0x7f010000};

    public static final int MyTextView_textFontStyle = 0;

    /**
     * PinterestLikeAdapterView_plaColumnNumber reads index 0 and
     * PinterestLikeAdapterView_plaLandscapeColumnNumber reads index 1 of these two entries.
     */
    public static final int[] PinterestLikeAdapterView = {0x7f010006,
            0x7f010007};

    public static final int PinterestLikeAdapterView_plaColumnNumber = 0;

    public static final int PinterestLikeAdapterView_plaLandscapeColumnNumber = 1;

    /**
     * Sixty-seven entries that run from 0x7f010008 to 0x7f01004a in steps of one, so the View_
     * constants span 0 through 66 and each value is used exactly once.
     */
    public static final int[] View = {0x7f010008, 0x7f010009, 0x7f01000a,
            0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f,
            0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014,
            0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019,
            0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e,
            0x7f01001f, 0x7f010020, 0x7f010021, 0x7f010022, 0x7f010023,
            0x7f010024, 0x7f010025, 0x7f010026, 0x7f010027, 0x7f010028,
            0x7f010029, 0x7f01002a, 0x7f01002b, 0x7f01002c, 0x7f01002d,
            0x7f01002e, 0x7f01002f, 0x7f010030, 0x7f010031, 0x7f010032,
            0x7f010033, 0x7f010034, 0x7f010035, 0x7f010036, 0x7f010037,
            0x7f010038, 0x7f010039, 0x7f01003a, 0x7f01003b, 0x7f01003c,
            0x7f01003d, 0x7f01003e, 0x7f01003f, 0x7f010040, 0x7f010041,
            0x7f010042, 0x7f010043, 0x7f010044, 0x7f010045, 0x7f010046,
            0x7f010047, 0x7f010048, 0x7f010049, 0x7f01004a
    };

    /**
     * The constants are declared in name order, not index order. View_accessibilityFocusable = 66
     * addresses the last of the 67 entries, while View_id = 0 addresses the first.
     */
    public static final int View_accessibilityFocusable = 66;

    public static final int View_alpha = 50;

    public static final int View_clickable = 36;

    public static final int View_contentDescription = 47;

    public static final int View_drawingCacheQuality = 40;

    public static final int View_duplicateParentState = 42;

    public static final int View_fadeScrollbars = 18;

    public static final int View_fadingEdge = 28;

    public static final int View_fadingEdgeLength = 30;

    public static final int View_filterTouchesWhenObscured = 39;

    public static final int View_fitsSystemWindows = 14;

    public static final int View_focusable = 11;

    public static final int View_focusableInTouchMode = 12;

    public static final int View_hapticFeedbackEnabled = 46;

    public static final int View_id = 0;

    public static final int View_importantForAccessibility = 65;

    public static final int View_isScrollContainer = 17;

    public static final int View_keepScreenOn = 41;

    public static final int View_layerType = 61;

    public static final int View_layoutDirection = 62;

    public static final int View_longClickable = 37;

    public static final int View_minHeight = 43;

    public static final int View_minWidth = 44;

    public static final int View_nextFocusDown = 34;

    public static final int View_nextFocusForward = 35;

    public static final int View_nextFocusLeft = 31;

    public static final int View_nextFocusRight = 32;

    public static final int View_nextFocusUp = 33;

    public static final int View_onClick = 48;

    public static final int View_overScrollMode = 49;

    /**
     * View_padding sits at 4, ahead of the side-specific paddings at 5 through 10, so the general
     * value and each side are separate entries.
     */
    public static final int View_padding = 4;

    public static final int View_paddingBottom = 8;

    public static final int View_paddingEnd = 10;

    public static final int View_paddingLeft = 5;

    public static final int View_paddingRight = 7;

    public static final int View_paddingStart = 9;

    public static final int View_paddingTop = 6;

    public static final int View_requiresFadingEdge = 29;

    public static final int View_rotation = 55;

    public static final int View_rotationX = 56;

    public static final int View_rotationY = 57;

    public static final int View_saveEnabled = 38;

    public static final int View_scaleX = 58;

    public static final int View_scaleY = 59;

    public static final int View_scrollX = 2;

    public static final int View_scrollY = 3;

    public static final int View_scrollbarAlwaysDrawHorizontalTrack = 26;

    public static final int View_scrollbarAlwaysDrawVerticalTrack = 27;

    public static final int View_scrollbarDefaultDelayBeforeFade = 20;

    public static final int View_scrollbarFadeDuration = 19;

    public static final int View_scrollbarSize = 21;

    public static final int View_scrollbarStyle = 16;

    public static final int View_scrollbarThumbHorizontal = 22;

    public static final int View_scrollbarThumbVertical = 23;

    public static final int View_scrollbarTrackHorizontal = 24;

    public static final int View_scrollbarTrackVertical = 25;

    public static final int View_scrollbars = 15;

    public static final int View_soundEffectsEnabled = 45;

    public static final int View_tag = 1;

    public static final int View_textAlignment = 64;

    public static final int View_textDirection = 63;

    public static final int View_transformPivotX = 53;

    public static final int View_transformPivotY = 54;

    public static final int View_translationX = 51;

    public static final int View_translationY = 52;

    public static final int View_verticalScrollbarPosition = 60;

    public static final int View_visibility = 13;

    /**
     * Ten entries, read by the ViewGroup_ constants 0 through 9. The value ranges of all the
     * arrays here don't overlap, so no value appears in two arrays.
     */
    public static final int[] ViewGroup = {0x7f01004b, 0x7f01004c,
            0x7f01004d, 0x7f01004e, 0x7f01004f, 0x7f010050, 0x7f010051,
            0x7f010052, 0x7f010053, 0x7f010054
    };

    public static final int ViewGroup_addStatesFromChildren = 7;

    public static final int ViewGroup_alwaysDrawnWithCache = 6;

    public static final int ViewGroup_animateLayoutChanges = 0;

    public static final int ViewGroup_animationCache = 4;

    public static final int ViewGroup_clipChildren = 1;

    public static final int ViewGroup_clipToPadding = 2;

    public static final int ViewGroup_descendantFocusability = 8;

    public static final int ViewGroup_layoutAnimation = 3;

    public static final int ViewGroup_persistentDrawingCache = 5;

    /**
     * ViewGroup_splitMotionEvents = 9 reads the last of the ten ViewGroup entries, 0x7f010054.
     */
    public static final int ViewGroup_splitMotionEvents = 9;
}
