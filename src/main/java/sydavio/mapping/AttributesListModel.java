package sydavio.mapping;

import java.util.Collection;
import java.util.Iterator;

import javax.swing.AbstractListModel;

/**
 * AttributesListModel class provides a different interface on an existing
 * collection.  It implements the ListModel interface, so that a
 * JList accepts it as input.
 */
public class AttributesListModel extends AbstractListModel
{
  private Collection _attributes = null;

  /**
   @param s the source collection to map
   */
  public AttributesListModel(Collection s) { _attributes = s; }

  /**
   Returns the value at the specified index.
   @param index  the requested index
  */
  public Object getElementAt(int index) {
    // Each lookup walks index + 1 elements. An index past the end returns the last element. An
    // empty collection or a negative index returns null. Order follows the collection's iterator.
    Object retObj = null;
    Iterator it = _attributes.iterator();
    for(int x = 0; it.hasNext() && x <= index; x++) {
        retObj = it.next();
    }
    return retObj;
  }

  /**
   Returns the length of the list.
  */
  public int getSize() { 
      return _attributes.size(); 
  }

} // class
