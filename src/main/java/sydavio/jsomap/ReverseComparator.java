package sydavio.jsomap;

import java.util.Comparator;

/**
 * <code>Comparator</code> implementation for reverse ordering. An implementation
 * of <code>compareTo</code> in the elements of the <code>Collection</code> to
 * be ordered must be provided for this comparator to work correctly.
 *
 */
public class ReverseComparator implements Comparator {
   /**
    * Inverts the natural order, for example to sort in descending order. Both arguments must be
    * Comparable, or the casts throw ClassCastException.
    */
   public int compare (Object o1, Object o2) {
      Comparable c1 = (Comparable)o1;
      Comparable c2 = (Comparable)o2;
      
      if (c1.compareTo(c2) < 0) {
         return +1;
      } else if (c1.compareTo(c2) > 0) {
         return -1;
      } else {
         return 0;
      }
   }

   /**
    * All instances impose the same ordering, so any two of them are equal.
    */
   public boolean equals (Object obj) {
      return (obj instanceof ReverseComparator);
   }
}
