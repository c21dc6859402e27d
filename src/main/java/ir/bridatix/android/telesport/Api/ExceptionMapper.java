/*
 * Turns the server's exception text into either the marker "OK", which ApiCaller treats as
 * success, or a message to show the user, keeping the server's msg when nothing matches.
 */
package ir.bridatix.android.telesport.Api;

import ir.bridatix.android.telesport.Api.ModelServer.ResponseBaseM;

class ExceptionMapper {
    /*
    The server has a special exception system. This class maps these exceptions to better human readable
    messages
     */

    String toUserMessage(ResponseBaseM responseBaseM) {
        String message = responseBaseM.getMsg();
        String exeption = responseBaseM.getException();
        // When no error occurred the exception field arrives as the literal text "null", and that
        // case maps to "OK".
        if (!exeption.equals("null")) {
            // Exception texts not listed below leave message as the server's msg, which ApiCaller
            // then reports as a failure.
            switch (exeption) {
                case "Object reference not set to an instance of an object.":
                    message = "سرویس مورد نظر پبدا نشد مجدد تلاش کنید";
                    break;
                case "The given key was not present in the dictionary.":
                    // This exception text is deliberately mapped to success, so the call proceeds
                    // to onSuccess.
                    message = "OK";
                    break;
                case "Input string was not in a correct format.":
                    // Chooses between two retry messages depending on whether identifyModel equals
                    // "getServiceAndVideoPage".
                    message = responseBaseM.getIdentifyModel().equals("getServiceAndVideoPage") ? "لطفا مجدد تلاش نمایید" : "امتیاز شما ثبت نشد لطفا مجدد تلاش نمایید";
                    break;

            }
        } else {
            message = "OK";
        }
        return message;
    }
}
