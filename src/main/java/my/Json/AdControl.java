package my.Json;

/**
 * One adControl entry of the remote config: a code and its "switch+percent" value.
 */
public class AdControl {
    private String code;
    /**
     * The raw "switch+percent" string, e.g. "1+40"; it is not parsed or checked here.
     */
    private String value;

    public AdControl(String code, String value) {
        this.code = code;
        this.value = value;
    }

    public String getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "AdControl{code='" + code + "', value='" + value + "'}";
    }
}
