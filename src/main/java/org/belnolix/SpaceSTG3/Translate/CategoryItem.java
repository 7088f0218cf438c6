package org.belnolix.SpaceSTG3.Translate;

/**
 * One row of the category list: the category name (also the resource name of its array of string
 * keys), the percent text shown beside it ("" when the category is fully done) and the percent
 * itself, from 0 to 100.
 */
class CategoryItem {
    private String name;
    private String percentText;
    private int percent;

    public String getName() {
        return name;
    }

    public String getPercentText() {
        return percentText;
    }

    public int getPercent() {
        return percent;
    }

    /**
     * Values are stored as given; the caller keeps percentText at "" for a finished category and
     * percent from 0 to 100.
     */
    public CategoryItem(String name, String percentText, int percent) {
        this.name = name;
        this.percentText = percentText;
        this.percent = percent;
    }
}
