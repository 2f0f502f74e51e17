/*
 * Base Swing file-chooser filter that shows every directory, plus any file whose lowercased
 * extension is approved by a subclass's isValidExtension; subclasses set the description text.
 */
package sydavio.io;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public abstract class AbstractFileFilter extends FileFilter {
    
    protected String _description = null;
    
    
    public boolean accept(File file) {
        String name = null;
        String extension = null;
        boolean status = false;
        
        if (file.isDirectory()) {
            status = true;
        } else {
            name = file.getName();
            // This is the text after the last dot; with no dot, lastIndexOf gives -1, so the whole
            // name is tested, e.g. "README" becomes "readme".
            extension = name.substring(name.lastIndexOf('.') + 1);
            extension = extension.toLowerCase();
            
            if (isValidExtension(extension)) {
                status = true;    
            }
        }
        
        return status;
    }
    
    
    public abstract boolean isValidExtension(String name);
    
    
    public String getDescription() {
        return _description;
    }
}
