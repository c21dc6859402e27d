/*
 * Reads incoming SMS broadcasts and joins the bodies of all PDUs in the bundle into one text. If
 * the sender matches either of two fixed numbers, it takes the five characters after the first
 * colon and rebroadcasts them as the "code" extra of an app-local broadcast, which OtpDialog
 * registers for.
 */
package ir.bridatix.android.telesport.Sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import ir.bridatix.android.telesport.Utils.logging.Logger;

public class SmsReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        final Bundle bundle = intent.getExtras();
        if (bundle != null) {
            final Object[] pdusObj = (Object[]) bundle.get("pdus");
            final StringBuilder buffer = new StringBuilder();
            String senderNum = "";
            try {
                // A null pdus array gives zero iterations, so senderNum stays empty and neither
                // number matches.
                for (int i = 0; i < (pdusObj != null ? pdusObj.length : 0); i++) {
                    final SmsMessage current = SmsMessage.createFromPdu((byte[]) pdusObj[i]);
                    buffer.append(current.getMessageBody());
                    // When there are several PDUs, the sender of the last one is the one kept.
                    senderNum = current.getOriginatingAddress();
                }
                if (senderNum.equals("307565") | senderNum.equals("98307565")) {
                    String code = buffer.toString().trim();
                    // the code is the five characters following the first ':'
                    if (code.contains(":")) {
                        // For example, "Your code:12345" gives indexOf 9 and substring(10, 15),
                        // which is "12345"; with fewer than five characters after the colon,
                        // substring throws and the catch below logs it.
                        code = code.substring(code.indexOf(":") + 1, code.indexOf(":") + 6);

                        // setPackage limits delivery to receivers inside this app.
                        context.sendBroadcast(new Intent("android.intent.action.SmsReceiver")
                                .setPackage(context.getPackageName())
                                .putExtra("code", code));
                    }
                }
            } catch (Exception e) {
                Logger.logWarning("pdus", e.getMessage());

            }
        }
    }
}
