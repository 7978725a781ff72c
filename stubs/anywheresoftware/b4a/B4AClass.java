// Stand-in for the BASIC-for-Android runtime library: base of class modules.
package anywheresoftware.b4a;

public interface B4AClass {
    BA getBA();

    boolean IsInitialized();

    abstract class ImplB4AClass implements B4AClass {
        public BA ba;

        public BA getBA() {
            return ba;
        }

        /** The BA of the activity this instance's module currently shows, else its own BA. */
        public BA getActivityBA() {
            BA a = ba.sharedProcessBA == null || ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
            return a != null ? a : ba;
        }

        public boolean IsInitialized() {
            return ba != null;
        }
    }
}
