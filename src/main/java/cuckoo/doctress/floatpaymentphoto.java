// Module "floatpaymentphoto": only declared as a field type by the other modules; its code is absent from the first commit.
package cuckoo.doctress;

public class floatpaymentphoto {
}
