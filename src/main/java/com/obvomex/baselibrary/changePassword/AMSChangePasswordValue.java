/*
 * createChangePasswordScreen takes this bundle once. It copies the labels into field hints and
 * keeps the object in its continue handler, so the error texts and the listener are read again at
 * each tap. The checks run in a fixed order and only the first failing one shows its text. Each
 * error text must be set: a null one makes a failed check look like a pass, and the form is then
 * sent.
 */
package com.obvomex.baselibrary.changePassword;

/** Texts and settings of an {@link AMSChangePasswordView}. */
public class AMSChangePasswordValue {
    /**
     * Read at every continue tap, so it can be replaced after the screen is built. While it is
     * null, a valid form goes nowhere.
     */
    private AMSChangePasswordListener listener;
    private String titleBarHeading;
    private String oldPasswordLabel;
    /**
     * Shown when the current-password field is empty. This is the first check, so it hides all
     * later ones.
     */
    private String oldPasswordError;
    private String newPasswordLabel;
    private String newPasswordEmptyError;
    /**
     * Shown when the new password is shorter than the view's fixed minimum of eight characters.
     * For example, "abc1234", with seven characters, fails here.
     */
    private String invalidPasswordLength;
    /**
     * Shown when the new password equals the current one. This is checked only after the length
     * check passes.
     */
    private String sameCurrentNewPasswordError;
    private String reenterNewPasswordLabel;
    /**
     * Checked only after all of the new-password checks pass.
     */
    private String reenterNewPasswordEmptyError;
    /**
     * Shown when the repeated password differs from the new one. The comparison is exact, so
     * "Secret12" and "secret12" do not match.
     */
    private String passwordNotMatchingError;
    private String continueBtnText;
    /**
     * Above zero, it becomes a length filter on all three fields, and the default 0 leaves them
     * unlimited. A limit below 8 caps every new password under the minimum: with a limit of 6, the
     * length error always shows.
     */
    private int passwordCharacterLimit;

    public AMSChangePasswordListener getListener() {
        return listener;
    }

    public void setListener(AMSChangePasswordListener listener) {
        this.listener = listener;
    }

    public String getTitleBarHeading() {
        return titleBarHeading;
    }

    public void setTitleBarHeading(String titleBarHeading) {
        this.titleBarHeading = titleBarHeading;
    }

    public String getOldPasswordLabel() {
        return oldPasswordLabel;
    }

    public void setOldPasswordLabel(String oldPasswordLabel) {
        this.oldPasswordLabel = oldPasswordLabel;
    }

    public String getOldPasswordError() {
        return oldPasswordError;
    }

    public void setOldPasswordError(String oldPasswordError) {
        this.oldPasswordError = oldPasswordError;
    }

    public String getNewPasswordLabel() {
        return newPasswordLabel;
    }

    public void setNewPasswordLabel(String newPasswordLabel) {
        this.newPasswordLabel = newPasswordLabel;
    }

    public String getNewPasswordEmptyError() {
        return newPasswordEmptyError;
    }

    public void setNewPasswordEmptyError(String newPasswordEmptyError) {
        this.newPasswordEmptyError = newPasswordEmptyError;
    }

    public String getInvalidPasswordLength() {
        return invalidPasswordLength;
    }

    public void setInvalidPasswordLength(String invalidPasswordLength) {
        this.invalidPasswordLength = invalidPasswordLength;
    }

    public String getSameCurrentNewPasswordError() {
        return sameCurrentNewPasswordError;
    }

    public void setSameCurrentNewPasswordError(String sameCurrentNewPasswordError) {
        this.sameCurrentNewPasswordError = sameCurrentNewPasswordError;
    }

    public String getReenterNewPasswordLabel() {
        return reenterNewPasswordLabel;
    }

    public void setReenterNewPasswordLabel(String reenterNewPasswordLabel) {
        this.reenterNewPasswordLabel = reenterNewPasswordLabel;
    }

    public String getReenterNewPasswordEmptyError() {
        return reenterNewPasswordEmptyError;
    }

    public void setReenterNewPasswordEmptyError(String reenterNewPasswordEmptyError) {
        this.reenterNewPasswordEmptyError = reenterNewPasswordEmptyError;
    }

    public String getPasswordNotMatchingError() {
        return passwordNotMatchingError;
    }

    public void setPasswordNotMatchingError(String passwordNotMatchingError) {
        this.passwordNotMatchingError = passwordNotMatchingError;
    }

    public String getContinueBtnText() {
        return continueBtnText;
    }

    public void setContinueBtnText(String continueBtnText) {
        this.continueBtnText = continueBtnText;
    }

    public int getPasswordCharacterLimit() {
        return passwordCharacterLimit;
    }

    public void setPasswordCharacterLimit(int passwordCharacterLimit) {
        this.passwordCharacterLimit = passwordCharacterLimit;
    }
}
