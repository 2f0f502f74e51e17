package sydavio.subgraph;

import diva.util.SemanticObjectContainer;

import java.util.Collection;

/**
 * This class extends Walk, 
 * and is used as a container to represent a path.
 *
 */
public class Path extends Walk
{
    public Path()
    {
        super();
    }
    
    public Path(Collection elements)
    {
        super(elements);
    }
        
    /**
     * Prints each element's semantic object, e.g. "[a, b, c]"; an empty path gives "[]". Every
     * element has to be a SemanticObjectContainer, or the cast throws ClassCastException.
     */
    public String toString()
    {
        // create the output string
        String output = "[";
        
        SemanticObjectContainer container = null;
        
        if(!this.isEmpty())
        {
            // 
            // output the content
            //
            for(int i = 0; i < size(); i++)
            {
                // get the container
                container = (SemanticObjectContainer)get(i);
                
                // add the name
                output += container.getSemanticObject().toString();
                
                // No separator after the last element.
                if(i < this.size() - 1) output += ", ";
            }
        }
        
        output += "]";
        
        // return the string
        return output;
    }
}
