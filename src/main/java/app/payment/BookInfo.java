package app.payment;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class BookInfo extends JsonModel implements Serializable {
    private static final long serialVersionUID = 8667474903166152867L;

    private static char[] encoded = {};
    private static long seed = -1633382869392152400L;

    private String title;
    private String author;
    private String publisher;
    private String url;
    private String description;
    private String isbn;
    private String imageUrl;
    private String language;
    private String releaseDate;
    private String version;
    private String summary;
    private Detail detail;
    private ExtraInfo extra;
    private String code;
    private String matchValue;
    private String cid;
    private String countryCode;
    private String detailLabel;
    private String detailExtra;

    @Override
    public JsonModel fromJson(JSONObject json) throws JSONException {
        return parseJson(json);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIsbn(String isbn) {
        this.isbn = isbn;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setDetail(Detail detail) {
        this.detail = detail;
    }

    public void setExtra(ExtraInfo extra) {
        this.extra = extra;
    }

    @Override
    public boolean equals(final Object o) {
        final String methodName = decode(84, '\u7339', 6).intern();
        if (o == this) return true;
        if (!(o instanceof BookInfo)) return false;
        final BookInfo other = (BookInfo) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$title = this.getTitle();
        final Object other$title = other.getTitle();
        if (this$title == null ? other$title != null : !invokeBoolean(methodName, this$title, other$title)) {
            return false;
        }
        final Object this$author = this.getAuthor();
        final Object other$author = other.getAuthor();
        if (this$author == null ? other$author != null : !invokeBoolean(methodName, this$author, other$author)) {
            return false;
        }
        final Object this$publisher = this.getPublisher();
        final Object other$publisher = other.getPublisher();
        if (this$publisher == null ? other$publisher != null : !invokeBoolean(methodName, this$publisher, other$publisher)) {
            return false;
        }
        final Object this$url = this.getUrl();
        final Object other$url = other.getUrl();
        if (this$url == null ? other$url != null : !invokeBoolean(methodName, this$url, other$url)) {
            return false;
        }
        final Object this$description = this.getDescription();
        final Object other$description = other.getDescription();
        if (this$description == null ? other$description != null : !invokeBoolean(methodName, this$description, other$description)) {
            return false;
        }
        final Object this$isbn = this.getIsbn();
        final Object other$isbn = other.getIsbn();
        if (this$isbn == null ? other$isbn != null : !invokeBoolean(methodName, this$isbn, other$isbn)) {
            return false;
        }
        final Object this$imageUrl = this.getImageUrl();
        final Object other$imageUrl = other.getImageUrl();
        if (this$imageUrl == null ? other$imageUrl != null : !invokeBoolean(methodName, this$imageUrl, other$imageUrl)) {
            return false;
        }
        final Object this$language = this.getLanguage();
        final Object other$language = other.getLanguage();
        if (this$language == null ? other$language != null : !invokeBoolean(methodName, this$language, other$language)) {
            return false;
        }
        final Object this$releaseDate = this.getReleaseDate();
        final Object other$releaseDate = other.getReleaseDate();
        if (this$releaseDate == null ? other$releaseDate != null : !invokeBoolean(methodName, this$releaseDate, other$releaseDate)) {
            return false;
        }
        final Object this$version = this.getVersion();
        final Object other$version = other.getVersion();
        if (this$version == null ? other$version != null : !invokeBoolean(methodName, this$version, other$version)) {
            return false;
        }
        final Object this$summary = this.getSummary();
        final Object other$summary = other.getSummary();
        if (this$summary == null ? other$summary != null : !invokeBoolean(methodName, this$summary, other$summary)) {
            return false;
        }
        final Object this$detail = this.getDetail();
        final Object other$detail = other.getDetail();
        if (this$detail == null ? other$detail != null : !invokeBoolean(methodName, this$detail, other$detail)) {
            return false;
        }
        final Object this$extra = this.getExtra();
        final Object other$extra = other.getExtra();
        if (this$extra == null ? other$extra != null : !invokeBoolean(methodName, this$extra, other$extra)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final String methodName = decode(90, '\u6353', 8).intern();
        final int PRIME = 59;
        int result = 1;
        final Object $title = this.getTitle();
        result = result * PRIME + ($title == null ? 43 : invokeInt(methodName, $title));
        final Object $author = this.getAuthor();
        result = result * PRIME + ($author == null ? 43 : invokeInt(methodName, $author));
        final Object $publisher = this.getPublisher();
        result = result * PRIME + ($publisher == null ? 43 : invokeInt(methodName, $publisher));
        final Object $url = this.getUrl();
        result = result * PRIME + ($url == null ? 43 : invokeInt(methodName, $url));
        final Object $description = this.getDescription();
        result = result * PRIME + ($description == null ? 43 : invokeInt(methodName, $description));
        final Object $isbn = this.getIsbn();
        result = result * PRIME + ($isbn == null ? 43 : invokeInt(methodName, $isbn));
        final Object $imageUrl = this.getImageUrl();
        result = result * PRIME + ($imageUrl == null ? 43 : invokeInt(methodName, $imageUrl));
        final Object $language = this.getLanguage();
        result = result * PRIME + ($language == null ? 43 : invokeInt(methodName, $language));
        final Object $releaseDate = this.getReleaseDate();
        result = result * PRIME + ($releaseDate == null ? 43 : invokeInt(methodName, $releaseDate));
        final Object $version = this.getVersion();
        result = result * PRIME + ($version == null ? 43 : invokeInt(methodName, $version));
        final Object $summary = this.getSummary();
        result = result * PRIME + ($summary == null ? 43 : invokeInt(methodName, $summary));
        final Object $detail = this.getDetail();
        result = result * PRIME + ($detail == null ? 43 : invokeInt(methodName, $detail));
        final Object $extra = this.getExtra();
        result = result * PRIME + ($extra == null ? 43 : invokeInt(methodName, $extra));
        return result;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof BookInfo;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }

    public String getIsbn() {
        return isbn;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLanguage() {
        return language;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getVersion() {
        return version;
    }

    public String getSummary() {
        return summary;
    }

    public Detail getDetail() {
        return detail;
    }

    public ExtraInfo getExtra() {
        return extra;
    }

    /** The card's values that CardTransaction puts in its answer (the qualifiers, the country it matches, the
     * cryptogram information, the sequence number, the customer data and the form factor). */
    public String getCode() {
        return code;
    }

    public String getMatchValue() {
        return matchValue;
    }

    public String getCid() {
        return cid;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getDetailLabel() {
        return detailLabel;
    }

    public String getDetailExtra() {
        return detailExtra;
    }

    public String selectName(boolean showSubject) {
        return showSubject ? detail.getSubject() : extra.getName();
    }

    public String selectLabel(final boolean showSubject) {
        return showSubject ? detail.getDescription() : extra.getDescription();
    }

    @Override
    public JSONObject toJson() throws JSONException {
        return new JSONObject().put(decode(0, '\0', 3).intern(), title).put(decode(3, '\uc323', 3).intern(), author)
                .put(decode(6, '\0', 3).intern(), publisher).put(decode(9, '\ud868', 11).intern(), url)
                .put(decode(20, '\uc761', 3).intern(), description).put(decode(23, '\u1b73', 15).intern(), imageUrl)
                .put(decode(38, '\0', 3).intern(), isbn).put(decode(41, '\0', 3).intern(), language)
                .put(decode(44, '\ue6e1', 3).intern(), releaseDate).put(decode(47, '\0', 5).intern(), version)
                .put(decode(52, '\0', 3).intern(), summary).put(decode(55, '\u345f', 12).intern(), this.toJsonObject((JsonModel) detail))
                .put(decode(67, '\0', 15).intern(), this.toJsonObject((JsonModel) extra))
                .put(decode(84, '\0', 3).intern(), code)
                .put(decode(87, '\0', 3).intern(), matchValue)
                .put(decode(90, '\0', 3).intern(), cid)
                .put(decode(93, '\0', 3).intern(), countryCode)
                .put(decode(96, '\0', 3).intern(), detailLabel)
                .put(decode(99, '\0', 3).intern(), detailExtra);
    }

    public BookInfo parseJson(final JSONObject json) throws JSONException {
        super.fromJson(json);
        this.title = this.getString(decode(0, '\0', 3).intern());
        this.author = this.getString(decode(3, '\uc323', 3).intern());
        this.publisher = this.getString(decode(6, '\0', 3).intern());
        this.url = this.getString(decode(9, '\ud868', 11).intern());
        this.description = this.getString(decode(20, '\uc761', 3).intern());
        this.imageUrl = this.getString(decode(23, '\u1b73', 15).intern());
        this.isbn = this.getString(decode(38, '\0', 3).intern());
        this.language = this.getString(decode(41, '\0', 3).intern());
        this.releaseDate = this.getString(decode(44, '\ue6e1', 3).intern());
        this.version = this.optStringWithDefault(decode(47, '\0', 5).intern(), false, decode(82, '\u9070', 2).intern());
        this.summary = this.optStringWithDefault(decode(52, '\0', 3).intern(), false, "");
        this.detail = this.getObject(decode(55, '\u345f', 12).intern(), false, Detail.class);
        this.extra = this.getObject(decode(67, '\0', 15).intern(), false, ExtraInfo.class);
        this.code = this.getString(decode(84, '\0', 3).intern());
        this.matchValue = this.getString(decode(87, '\0', 3).intern());
        this.cid = this.getString(decode(90, '\0', 3).intern());
        this.countryCode = this.getString(decode(93, '\0', 3).intern());
        this.detailLabel = this.getString(decode(96, '\0', 3).intern());
        this.detailExtra = this.getString(decode(99, '\0', 3).intern());
        return this;
    }

    // Decodes an obfuscated string from the encoded character table.
    private static String decode(final int offset, final char key, final int length) {
        final char[] array = new char[length];
        for (int i = 0; i < length; ++i) {
            array[i] = (char) (int) (encoded[offset + i] ^ i * seed ^ key);
        }
        return new String(array);
    }

    // Invokes the named one-argument method reflectively, rethrowing the underlying cause.
    private static boolean invokeBoolean(final String methodName, final Object target, final Object arg) {
        try {
            return (Boolean) Object.class.getMethod(methodName, Object.class).invoke(target, new Object[] {arg});
        } catch (Throwable e) {
            final Throwable cause = e.getCause();
            throw sneakyThrow(cause != null ? cause : e);
        }
    }

    // Invokes the named no-argument method reflectively, rethrowing the underlying cause.
    private static int invokeInt(final String methodName, final Object target) {
        try {
            return (Integer) Object.class.getMethod(methodName, (Class<?>[]) null).invoke(target, (Object[]) null);
        } catch (Throwable e) {
            final Throwable cause = e.getCause();
            throw sneakyThrow(cause != null ? cause : e);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
