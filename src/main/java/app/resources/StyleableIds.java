/*
 * Holds fixed tables of integer resource ids, one public array per group. There are no methods or
 * shared state, and callers read the arrays directly by field.
 */
package app.resources;

/** Attribute id arrays for the app's styleable resources. */
public final class StyleableIds {
    /**
     * Ten of these fields, this one included, hold empty arrays. Each is its own array object, so
     * comparing two of them by identity is always false.
     */
    public static final int[] emptyIdsA = {};
    /**
     * Every non-empty array here lists its ids in ascending order; keep that order when adding an
     * id.
     */
    public static final int[] toggleIds = {16842931};
    public static final int[] dividerIds = {16843071};
    public static final int[] colorIdsA = {2130903108, 2130903115, 2130903240, 2130903450, 2130903876, 2130903992};
    public static final int[] emptyIdsB = {};
    public static final int[] spinnerIds = {16843033, 2130903851, 2130903978, 2130903979};
    public static final int[] switchIds = {16843074, 2130903974, 2130903975, 2130903976};
    public static final int[] themeIds = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static final int[] emptyIdsC = {};
    public static final int[] emptyIdsD = {};
    public static final int[] buttonIds = {2130903087};
    public static final int[] textIds = {16843015, 2130903163, 2130903169, 2130903170};
    public static final int[] emptyIdsE = {};
    public static final int[] sizeIds = {16843436, 16843437};
    public static final int[] layoutIds = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] emptyIdsF = {};
    public static final int[] emptyIdsG = {};
    /**
     * Id 16843126 also appears in marginIds, so a change to it has to be made in both arrays.
     */
    public static final int[] borderIds = {16843126, 16843465, 2130903737};
    public static final int[] paddingIds = {2130903739, 2130903745};
    public static final int[] emptyIdsH = {};
    public static final int[] marginIds = {16842930, 16843126, 16843131, 16843362, 2130903770};
    public static final int[] emptyIdsI = {};
    public static final int[] emptyIdsJ = {};
    public static final int[] gravityIds = {16842752, 16842970, 2130903741, 2130903744, 2130903960};
    public static final int[] scrollIds = {16842964, 2130903117, 2130903118};
    /**
     * Id 16842960 is shared with layoutIds, the only other array that contains it.
     */
    public static final int[] insetIds = {16842960, 16842994, 16842995};
}
