/*
 * Mutable row model for the resume forms. Title, hint and key are fixed at construction, while
 * content, value and their second-field counterparts change as the user picks. The five-argument
 * constructor builds a single-field row. The nine-argument one delegates to it, adds the second
 * field and sets isMoreSelect, which has no setter, so a row's field count is fixed when it is
 * built. isRequired, isOption and isChecked start false.
 */
package com.brivilor.living.jm.mine.resume.adater;

/**
 * One row of the resume edit forms: a title, the shown text (content) and the code sent under key
 * (value). Two-field rows (e.g. start and end time) also carry content2/hint2/key2/value2. A row
 * may show a check option (e.g. 统招) named optionName.
 */
public class ResumeUserSelectBean {
    private String title;
    private String content;
    private String hint;
    private String key;
    private String value;
    private String content2;
    private String hint2;
    private String key2;
    private String value2;
    private boolean isMoreSelect;
    private boolean isRequired;
    private boolean isOption;
    private boolean isChecked;
    /**
     * Starts empty rather than null, so a row that never gets an option name still returns a
     * non-null string.
     */
    private String optionName = "";

    public ResumeUserSelectBean(String title, String content, String hint, String key, String value) {
        this.title = title;
        this.content = content;
        this.hint = hint;
        this.key = key;
        this.value = value;
    }

    public ResumeUserSelectBean(String title, String content, String hint, String key, String value,
                                String content2, String hint2, String key2, String value2) {
        // Delegating first sets the first field exactly as the short constructor does, before the
        // second field is added.
        this(title, content, hint, key, value);
        this.content2 = content2;
        this.hint2 = hint2;
        this.key2 = key2;
        this.value2 = value2;
        this.isMoreSelect = true;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHint() {
        return hint;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    /**
     * Setting value leaves content unchanged; the shown text and the code stay matched only if
     * whoever sets one also sets the other.
     */
    public void setValue(String value) {
        this.value = value;
    }

    public String getContent2() {
        return content2;
    }

    public void setContent2(String content2) {
        this.content2 = content2;
    }

    public String getHint2() {
        return hint2;
    }

    public String getKey2() {
        return key2;
    }

    public String getValue2() {
        return value2;
    }

    public void setValue2(String value2) {
        this.value2 = value2;
    }

    public boolean isMoreSelect() {
        return isMoreSelect;
    }

    public boolean isRequired() {
        return isRequired;
    }

    public void setRequired(boolean required) {
        isRequired = required;
    }

    public boolean isOption() {
        return isOption;
    }

    public void setOption(boolean option) {
        isOption = option;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getOptionName() {
        return optionName;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }
}
