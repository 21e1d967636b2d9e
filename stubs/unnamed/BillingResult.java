// Stand-in for the billing client's result: a response code (0 = OK) and a message.
package unnamed;

public final class BillingResult {

    private final int response;
    private final String message;

    public BillingResult(int response, String message) {
        this.response = response;
        String desc = describe(response);
        // A message of only spaces counts as given here, whereas the sample billing helper trims
        // the message before checking.
        this.message = message == null || message.isEmpty() ? desc : message + " (response: " + desc + ")";
    }

    public boolean isSuccess() {
        return response == 0;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "IabResult: " + message;
    }

    private static String describe(int response) {
        switch (response) {
            case 0: return "0:OK";
            case 1: return "1:User Canceled";
            case 2: return "2:Service Unavailable";
            case 3: return "3:Billing Unavailable";
            case 4: return "4:Item Unavailable";
            case 5: return "5:Developer Error";
            case 6: return "6:Error";
            case 7: return "7:Item Already Owned";
            case 8: return "8:Item Not Owned";
            // Every code not listed, the helper's own negative codes such as -1001 included, gets
            // this one text, where the sample helper has a text per helper code.
            default: return response + ":Client Error";
        }
    }
}
