/*
 * Holds one row of the category screen: the translation shown to the user, the English text, a
 * detail string and an integer status code that picks the row icon. Only the translation and the
 * status can change after construction.
 */
package org.belnolix.SpaceSTG3.Translate;

class TranslationItem {
    private String localText;
    private String originalText;
    private String detail;
    private int status;

    public String getLocalText() {
        return localText;
    }

    public void setLocalText(String localText){
        this.localText = localText;
    }

    public String getOriginalText() {
        return originalText;
    }

    public String getDetail() {
        return detail;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int value) {
        status = value;
    }

    public TranslationItem(String loc, String ory, String dd, int stat) {
        this.localText = loc;
        this.originalText = ory;
        this.detail = dd;
        this.status = stat;
    }
}
