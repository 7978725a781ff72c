// Plain stand-in for the outside photo pager library that PhotoPagerMain compiles against (unused by the app).
package it.giuseppe.salvi.library.vp.core.exception;

public class PhotoPagerException extends Exception {
    public PhotoPagerException(String message) { super(message); }
}
