/*
 * Key names under which Preferences stores each session value. They are package-private, so only
 * the session package reads them. Renaming a key leaves values saved under the old name unread.
 */
package ir.bridatix.android.telesport.session;

public class PrefKeys
{
    static String deviceGuidKey = "uuuyyyrrrttt";
    static String emailKey = "adas516as1d6as15das 0da21s 0das d";
    static String tokenKey = "sweqweqweqweqw";
    static String userIdKey = "41604602a4sd1065as4d 06a4ds 0a51ds 6a5s10d 56as4dqwe34125341254125354yhy";
    static String phoneKey = "asd15160 8q42w0 e192 40e2 0";
    static String firstRunKey = "8888555544422261651 8q42w0 e192 40e2 0";
}
