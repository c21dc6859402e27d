/*
 * Read-only holder of one comment: no constructor or setter assigns either field, so both stay
 * null unless a parser fills them.
 */
package ir.bridatix.android.telesport.MasterPOJO;

/**
 * One comment of a service: the sender's name and the text.
 */
public class CommentM {

    private String name;
    private String comment;

    public String getName() {
        return name;
    }

    public String getComment() {
        return comment;
    }
}
