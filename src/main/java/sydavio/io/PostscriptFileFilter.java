/*
 * File filter listing directories and files ending in ".ps", in any letter case, since the base
 * class lowercases the extension first; its description reads "Postscript File (*.ps)".
 */
package sydavio.io;

public class PostscriptFileFilter extends AbstractFileFilter {
    
    private String _postscriptExtension = "ps";    
    
    
    public PostscriptFileFilter() {
        _description = "Postscript File" + " (*." + _postscriptExtension + ")";
    }
    
    
    public boolean isValidExtension(String extension) {
        boolean status = false;
        
        if (extension.equals(_postscriptExtension)) {
            status = true;
        }
        
        return status;
    }
}
