/*
 * Receives the id string of a tapped row from list adapters.
 */
package ir.bridatix.android.telesport.adapters;

public interface ItemClickListener
{
    void onItemClick(String value);
}
