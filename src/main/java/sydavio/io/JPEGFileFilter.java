/*
 * File filter for JPEG images, matching "jpeg" or "jpg"; the base class lowercases the extension
 * before calling isValidExtension, so "photo.JPG" matches too.
 */
package sydavio.io;

public class JPEGFileFilter extends AbstractFileFilter {
    
    private String _jpegExtension1 = "jpeg";
    private String _jpegExtension2 = "jpg";
    
    
    public JPEGFileFilter() {
        _description = "JPEG Image (*." + _jpegExtension1 + ", *." + _jpegExtension2 + ")";    
    }
    
    
    public boolean isValidExtension(String extension) {
        boolean status = false;
        
        if (extension.equals(_jpegExtension1) || extension.equals(_jpegExtension2)) {
            status = true;
        }
        
        return status;
    }
}
