/*
 * Holds shared static wrappers. Each pairs an int with one DialogContentLambda or MenuSections
 * constant and false, and each is created once when the class loads. Field names do not always
 * match the wrapped piece: titleLambda holds CHECK_UPDATE_LABEL, bodyLambda holds OPEN_SITE_LABEL,
 * actionLambda holds CLEAR_DATA_TITLE and confirmLambda holds REINSTALL_DESCRIPTION. Check the
 * second argument before reusing a field.
 */
package app.launcher2;

public abstract class ComposableLambdaCache {
    public static final O.a_2 actionLambda = new O.a_2(-891282756, DialogContentLambda.CLEAR_DATA_TITLE, false);
    public static final O.a_2 bodyLambda = new O.a_2(1347031679, DialogContentLambda.OPEN_SITE_LABEL, false);
    public static final O.a_2 buttonLambda = new O.a_2(-2063459621, DialogContentLambda.CLEAR_DATA_LABEL, false);
    public static final O.a_2 cancelLambda = new O.a_2(-828350539, MenuSections.CANCEL, false);
    public static final O.a_2 confirmLambda = new O.a_2(-49226220, DialogContentLambda.REINSTALL_DESCRIPTION, false);
    /**
     * DialogSectionLambda passes this to k0_2.f alongside its click handler.
     */
    public static final O.a_2 dismissLambda = new O.a_2(-582542665, MenuSections.DISMISS, false);
    public static final O.a_2 footerLambda = new O.a_2(1105334366, DialogContentLambda.VERSION_LABEL, false);
    public static final O.a_2 iconLambda = new O.a_2(-517931810, DialogContentLambda.MORE_OPTIONS_ICON, false);
    public static final O.a_2 menuLambda = new O.a_2(2033325139, DialogContentLambda.REINSTALL_TITLE, false);
    public static final O.a_2 previewLambda = new O.a_2(-768378819, DialogContentLambda.RESET_DESCRIPTION, false);
    public static final O.a_2 reinstallDialogLambda = new O.a_2(-71379186, MenuSections.REINSTALL_DIALOG, false);
    public static final O.a_2 resetDialogLambda = new O.a_2(260585812, MenuSections.RESET_DIALOG, false);
    public static final O.a_2 rootLambda = new O.a_2(-1651549060, MenuSections.ROOT, false);
    public static final O.a_2 titleLambda = new O.a_2(-989300010, DialogContentLambda.CHECK_UPDATE_LABEL, false);
    public static final O.a_2 uninstallDialogLambda = new O.a_2(126998901, MenuSections.UNINSTALL_DIALOG, false);
    public static final O.a_2 updateDialogLambda = new O.a_2(-201243764, MenuSections.UPDATE_DIALOG, false);
    // The names the menu and dialog button lambdas use for the same texts.
    public static final O.a_2 openItemText = titleLambda;
    public static final O.a_2 secondItemText = bodyLambda;
    public static final O.a_2 extraItemText = buttonLambda;
    public static final O.a_2 lastItemText = footerLambda;
    public static final O.a_2 primaryButtonContent = reinstallDialogLambda;
    public static final O.a_2 secondaryButtonContent = updateDialogLambda;
    public static final O.a_2 menuButtonContent = rootLambda;
}
