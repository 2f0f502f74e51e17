/*
 * Holds one subset row for the selection dialog: its integer id and its submitter, description and
 * creation date as strings. Equality and hash code depend on the id alone, so two Subsets with the
 * same id but different text are equal.
 */
package sydavio.io.db;

public final class Subset
{
    private final int _id;
    private final String _submitter;
    private final String _description;
    private final String _dateCreated;

    public Subset(int id, String submitter, String description, String dateCreated)
    {
        _id = id;
        _submitter = submitter;
        _description = description;
        _dateCreated = dateCreated;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }

        if (!(other instanceof Subset)) {
            return false;
        }
        else {
            // Only ids are compared; the other fields play no part.
            return ((Subset)other).getID() == _id;
        }
    }

    public String getDateCreated()
    {
        return _dateCreated;
    }

    public String getDescription()
    {
        return _description;
    }

    public int getID()
    {
        return _id;
    }

    public String getSubmitter()
    {
        return _submitter;
    }

    public int hashCode() {
        int result = 17;
        // 17 * 37 + id, so id 5 gives 634; large ids wrap in int arithmetic, which still keeps
        // equal ids at equal hashes.
        result = 37 * result + _id;
        return result;
    }
    /**
     * generate string representation
     * @return string representation
     */
    public String toString() {
        // Gives for example "id = 5, submitter = AB, description = d, dateCreated = t".
        return new StringBuffer()
            .append("id = " + _id)
            .append(", submitter = " + _submitter)
            .append(", description = " + _description)
            .append(", dateCreated = " + _dateCreated)
            .toString();
    }
}
