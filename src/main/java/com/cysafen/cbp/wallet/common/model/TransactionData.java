package com.cysafen.cbp.wallet.common.model;

import app.payment.ArrayHelper;

import app.payment.ByteCodec;
import app.payment.JsonModel;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.io.Serializable;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class TransactionData extends JsonModel implements Parcelable, Serializable {

    private static long xorKey;

    private static char[] charTable;

    private static final long serialVersionUID = 5911468082226807564L; //NOSONAR

    static {
        initTables();
    }

    /**
     * Amount in centimes, EMV Tag is 9F02, number of bytes is 6
     * Montant en centimes, tag EMV est 9F02, nombre de bytes est 6
     */
    private byte[] amountAuthorized;
    /**
     * Other amount in centimes, number of bytes is 6
     * Autre montant en centimes, nombre de bytes est 6
     */
    private byte[] amountOther;
    /**
     * ISO 3166-1 numeric country code. EMV Tag is 9F1A, number of bytes is 2
     * ISO 3166-1 numerique code du terminal. Tag EMV est 9F1A, nombre de bytes est 2
     */
    private byte[] terminalCountryCode;
    /**
     * Terminal Verification Result, EMV Tag is 95 number of bytes is 5
     * Résultat Vérification Terminal, Tag EMV est 95 nombre de bytes est 5
     */
    private byte[] tvr;
    /**
     * ISO 4217 Currency code, EMV Tag is 5F2A, number of bytes is 2
     * Code devise ISO 4217, Tag EMV est 5F2A, nombre de bytes est 2
     */
    private byte[] currencyCode;
    /**
     * Current date in the format YYMMDD, EMV Tag is 9A, number of bytes is 3
     * Date du jour sous le format YYMMDD, Tag EMV est 9A, nombre de bytes est 3
     */
    private byte[] transactionDate;
    /**
     * Current transaction type, EMV Tag is 9C, number of bytes is 1
     * 9C Code Type Transaction
     */
    private byte[] transactionType;
    /**
     * Random number, EMV Tag is 9F37, number of bytes is 4
     * Nombre aléatoire tag EMV 9F37, 4 bytes
     */
    private byte[] unpredictableNumber;
    /**
     * 82 Application Interchange Profile. 2 bytes
     */
    private byte[] aip;
    /**
     * 9F36 Application Transaction Counter. 2 bytes
     * 9F36, nombre de transactions pour l'application
     */
    private byte[] atc;
    /**
     * Card Verification Results
     */
    private byte[] cvr;
    /**
     * Issuer Application Data
     */
    private byte[] iad;
    /**
     * GAC Type (Generate Application Cryptogram)
     */
    private byte gacType;
    /**
     * Cardholder verification method result
     */
    private byte[] cvmResult;
    /**
     * Transaction time
     */
    private byte[] trxTime;
    /**
     * merchant name
     */
    private byte[] merchantName;
    /**
     * CID (Cryptogram Information Data)
     */
    private byte[] cid = {};


    public TransactionData(final byte[] amountAuthorized, final byte[] amountOther, final byte[] terminalCountryCode, final byte[] tvr,
                           final byte[] currencyCode, final byte[] transactionDate, final byte[] transactionType, final byte[] unpredictableNumber,
                           final byte[] aip, final byte[] atc, final byte[] cvr, final byte[] iad) {
        this.amountAuthorized = amountAuthorized;
        this.amountOther = amountOther;
        this.terminalCountryCode = terminalCountryCode;
        this.tvr = tvr;
        this.currencyCode = currencyCode;
        this.transactionDate = transactionDate;
        this.transactionType = transactionType;
        this.unpredictableNumber = unpredictableNumber;
        this.aip = aip;
        this.atc = atc;
        this.cvr = cvr;
        this.iad = iad;
    }

    public TransactionData(final byte[] amountAuthorized, final byte[] amountOther, final byte[] terminalCountryCode, final byte[] tvr,
                           final byte[] currencyCode, final byte[] transactionDate, final byte[] transactionType, final byte[] unpredictableNumber,
                           final byte gacType, final byte[] cvmResult, final byte[] trxTime, final byte[] merchantName,
                           final byte[] aip, final byte[] atc) {
        this.amountAuthorized = amountAuthorized;
        this.amountOther = amountOther;
        this.terminalCountryCode = terminalCountryCode;
        this.tvr = tvr;
        this.currencyCode = currencyCode;
        this.transactionDate = transactionDate;
        this.transactionType = transactionType;
        this.unpredictableNumber = unpredictableNumber;
        this.aip = aip;
        this.atc = atc;
        this.gacType = gacType;
        this.cvmResult = cvmResult;
        this.trxTime = trxTime;
        this.merchantName = merchantName;
    }

    @SuppressWarnings("unused")
    public TransactionData() {
        // nothing to do in empty constructor
    }

    public TransactionData(final Parcel in) {
        int byteArrLength = in.readInt();
        amountAuthorized = new byte[byteArrLength];
        in.readByteArray(amountAuthorized);
        byteArrLength = in.readInt();
        amountOther = new byte[byteArrLength];
        in.readByteArray(amountOther);
        byteArrLength = in.readInt();
        terminalCountryCode = new byte[byteArrLength];
        in.readByteArray(terminalCountryCode);
        byteArrLength = in.readInt();
        tvr = new byte[byteArrLength];
        in.readByteArray(tvr);
        byteArrLength = in.readInt();
        currencyCode = new byte[byteArrLength];
        in.readByteArray(currencyCode);
        byteArrLength = in.readInt();
        transactionDate = new byte[byteArrLength];
        in.readByteArray(transactionDate);
        byteArrLength = in.readInt();
        transactionType = new byte[byteArrLength];
        in.readByteArray(transactionType);
        byteArrLength = in.readInt();
        unpredictableNumber = new byte[byteArrLength];
        in.readByteArray(unpredictableNumber);
        byteArrLength = in.readInt();
        aip = new byte[byteArrLength];
        in.readByteArray(aip);
        byteArrLength = in.readInt();
        atc = new byte[byteArrLength];
        in.readByteArray(atc);
        byteArrLength = in.readInt();
        cvr = new byte[byteArrLength];
        in.readByteArray(cvr);
        byteArrLength = in.readInt();
        iad = new byte[byteArrLength];
        in.readByteArray(iad);
        byteArrLength = in.readInt();
        cid = new byte[byteArrLength];
        in.readByteArray(cid);
    }

    public static final Creator<TransactionData> CREATOR = new TransactionDataCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(amountAuthorized.length);
        dest.writeByteArray(amountAuthorized);
        dest.writeInt(amountOther.length);
        dest.writeByteArray(amountOther);
        dest.writeInt(terminalCountryCode.length);
        dest.writeByteArray(terminalCountryCode);
        dest.writeInt(tvr.length);
        dest.writeByteArray(tvr);
        dest.writeInt(currencyCode.length);
        dest.writeByteArray(currencyCode);
        dest.writeInt(transactionDate.length);
        dest.writeByteArray(transactionDate);
        dest.writeInt(transactionType.length);
        dest.writeByteArray(transactionType);
        dest.writeInt(unpredictableNumber.length);
        dest.writeByteArray(unpredictableNumber);
        dest.writeInt(aip.length);
        dest.writeByteArray(aip);
        dest.writeInt(atc.length);
        dest.writeByteArray(atc);
        byte[] cvrOut = cvr != null ? cvr : new byte[0]; // attribute may be null
        byte[] iadOut = iad != null ? iad : new byte[0]; // attribute may be null
        dest.writeInt(cvrOut.length);
        dest.writeByteArray(cvrOut);
        dest.writeInt(iadOut.length);
        dest.writeByteArray(iadOut);
        dest.writeInt(cid.length);
        dest.writeByteArray(cid);
    }


    @Override
    public JSONObject toJson() throws JSONException {
        return super.toJson()
                .put(decryptString(0, '\0', 16).intern(), ByteCodec.bytesToHexText(amountAuthorized))
                .put(decryptString(16, '\u264d', 11).intern(), ByteCodec.bytesToHexText(amountOther))
                .put(decryptString(27, '\0', 19).intern(), ByteCodec.bytesToHexText(terminalCountryCode))
                .put(decryptString(46, '\u35d3', 3).intern(), ByteCodec.bytesToHexText(tvr))
                .put(decryptString(49, '\u52f3', 12).intern(), ByteCodec.bytesToHexText(currencyCode))
                .put(decryptString(61, '\0', 15).intern(), ByteCodec.bytesToHexText(transactionDate))
                .put(decryptString(76, '\ucc59', 15).intern(), ByteCodec.bytesToHexText(transactionType))
                .put(decryptString(91, '\0', 19).intern(), ByteCodec.bytesToHexText(unpredictableNumber))
                .put(decryptString(110, '\u99b0', 3).intern(), ByteCodec.bytesToHexText(aip))
                .put(decryptString(113, '\ufaee', 3).intern(), ByteCodec.bytesToHexText(atc))
                .put(decryptString(116, '\0', 3).intern(), ByteCodec.bytesToHexText(cvr))
                .put(decryptString(119, '\0', 21).intern(), ByteCodec.bytesToHexText(iad))
                .put(decryptString(140, '\u9456', 3).intern(), ByteCodec.bytesToHexText(cid));
    }

    public byte[] toByteArray() {
        try {
            byte[] p10 = new byte[0];
            if (cvr != null) {
                p10 = cvr; // attribute may be null
            }
            byte[] p11 = new byte[0];
            if (iad != null) {
                p11 = iad; // attribute may be null
            }
            byte[] p12 = new byte[0];
            if (cid != null) {
                p12 = cid; // attribute may be null
            }
            byte[][] p = new byte[13][];
            p[0] = amountAuthorized;
            p[1] = amountOther;
            p[2] = terminalCountryCode;
            p[3] = tvr;
            p[4] = currencyCode;
            p[5] = transactionDate;
            p[6] = transactionType;
            p[7] = unpredictableNumber;
            p[8] = aip;
            p[9] = atc;
            p[10] = p10;
            p[11] = p11;
            p[12] = p12;

            return ArrayHelper.encodeAll(p);
        } catch (IOException e) {
            return new byte[0];
        }
    }

    protected boolean canEqual(final Object other) {
        boolean bar = (other instanceof TransactionData);
        return bar;
    }

    @Override
    public boolean equals(final Object o) {
        boolean bar = o == this;
        if (bar) {
            return true;
        }
        if (!(o instanceof TransactionData)) {
            return false;
        }
        final TransactionData other = (TransactionData) o;
        if (!other.canEqual(this)) {
            return false;
        }

        if (!Arrays.equals(getAmountAuthorized(), other.getAmountAuthorized())) {
            return false;
        }

        if (!Arrays.equals(getAmountOther(), other.getAmountOther())) {
            return false;
        }

        if (!Arrays.equals(getTerminalCountryCode(), other.getTerminalCountryCode())) {
            return false;
        }

        if (!Arrays.equals(getTvr(), other.getTvr())) {
            return false;
        }

        if (!Arrays.equals(getCurrencyCode(), other.getCurrencyCode())) {
            return false;
        }

        if (!Arrays.equals(getTransactionDate(), other.getTransactionDate())) {
            return false;
        }

        if (!Arrays.equals(getTransactionType(), other.getTransactionType())) {
            return false;
        }

        if (!Arrays.equals(getUnpredictableNumber(), other.getUnpredictableNumber())) {
            return false;
        }

        if (!Arrays.equals(getAip(), other.getAip())) {
            return false;
        }

        if (!Arrays.equals(getAtc(), other.getAtc())) {
            return false;
        }

        if (!Arrays.equals(getCvr(), other.getCvr())) {
            return false;
        }

        if (!Arrays.equals(getIad(), other.getIad())) {
            return false;
        }

        if (getGacType() != other.getGacType()) {
            return false;
        }

        if (!Arrays.equals(getCvmResult(), other.getCvmResult())) {
            return false;
        }

        if (!Arrays.equals(getTrxTime(), other.getTrxTime())) {
            return false;
        }

        if (!Arrays.equals(getMerchantName(), other.getMerchantName())) {
            return false;
        }
        return Arrays.equals(getCid(), other.getCid());
    }

    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        result = result * PRIME + Arrays.hashCode(getAmountAuthorized());
        result = result * PRIME + Arrays.hashCode(getAmountOther());
        result = result * PRIME + Arrays.hashCode(getTerminalCountryCode());
        result = result * PRIME + Arrays.hashCode(getTvr());
        result = result * PRIME + Arrays.hashCode(getCurrencyCode());
        result = result * PRIME + Arrays.hashCode(getTransactionDate());
        result = result * PRIME + Arrays.hashCode(getTransactionType());
        result = result * PRIME + Arrays.hashCode(getUnpredictableNumber());
        result = result * PRIME + Arrays.hashCode(getAip());
        result = result * PRIME + Arrays.hashCode(getAtc());
        result = result * PRIME + Arrays.hashCode(getCvr());
        result = result * PRIME + Arrays.hashCode(getIad());
        result = result * PRIME + (int) getGacType();
        result = result * PRIME + Arrays.hashCode(getCvmResult());
        result = result * PRIME + Arrays.hashCode(getTrxTime());
        result = result * PRIME + Arrays.hashCode(getMerchantName());
        result = result * PRIME + Arrays.hashCode(getCid());
        return result;
    }

    /**
     * Amount in centimes, EMV Tag is 9F02, number of bytes is 6
     * Montant en centimes, tag EMV est 9F02, nombre de bytes est 6
     */
    public byte[] getAmountAuthorized() {
        byte[] foo = amountAuthorized;
        return foo;
    }

    /**
     * Other amount in centimes, number of bytes is 6
     * Autre montant en centimes, nombre de bytes est 6
     */
    public byte[] getAmountOther() {
        byte[] foo = amountOther;
        return foo;
    }

    /**
     * ISO 3166-1 numeric country code. EMV Tag is 9F1A, number of bytes is 2
     * ISO 3166-1 numerique code du terminal. Tag EMV est 9F1A, nombre de bytes est 2
     */
    public byte[] getTerminalCountryCode() {
        byte[] baz = terminalCountryCode;
        return baz;
    }

    /**
     * Terminal Verification Result, EMV Tag is 95 number of bytes is 5
     * Résultat Vérification Terminal, Tag EMV est 95 nombre de bytes est 5
     */
    public byte[] getTvr() {
        byte[] baz = tvr;
        return baz;
    }

    /**
     * ISO 4217 Currency code, EMV Tag is 5F2A, number of bytes is 2
     * Code devise ISO 4217, Tag EMV est 5F2A, nombre de bytes est 2
     */
    public byte[] getCurrencyCode() {
        byte[] baz = currencyCode;
        return baz;
    }

    /**
     * Current date in the format YYMMDD, EMV Tag is 9A, number of bytes is 3
     * Date du jour sous le format YYMMDD, Tag EMV est 9A, nombre de bytes est 3
     */
    public byte[] getTransactionDate() {
        byte[] baz = transactionDate;
        return baz;
    }

    /**
     * Current transaction type, EMV Tag is 9C, number of bytes is 1
     * 9C Code Type Transaction
     */
    public byte[] getTransactionType() {
        byte[] baz = transactionType;
        return baz;
    }

    /**
     * Random number, EMV Tag is 9F37, number of bytes is 4
     * Nombre aléatoire tag EMV 9F37, 4 bytes
     */
    public byte[] getUnpredictableNumber() {
        byte[] baz = unpredictableNumber;
        return baz;
    }

    /**
     * 82 Application Interchange Profile. 2 bytes
     */
    public byte[] getAip() {
        byte[] aipCp = aip;
        return aipCp;
    }

    public byte[] getAtc() {
        byte[] atcCp = atc;
        return atcCp;
    }

    public byte[] getCvr() {
        byte[] bn = cvr;
        return bn;
    }

    public byte[] getIad() {
        byte[] ip = iad;
        return ip;
    }


    public byte getGacType() {
        byte ip = gacType;
        return ip;
    }

    public byte[] getCvmResult() {
        byte[] ip = cvmResult;
        return ip;
    }

    public byte[] getTrxTime() {
        byte[] ip = trxTime;
        return ip;
    }

    public byte[] getMerchantName() {
        byte[] tName = merchantName;
        return tName;
    }

    public byte[] getCid() {
        byte[] to = cid;
        return to;
    }

    public void setAmountAuthorized(final byte[] amountAuthorized) {
        this.amountAuthorized = amountAuthorized;
    }

    public void setAmountOther(final byte[] amountOther) {
        this.amountOther = amountOther;
    }

    public void setTerminalCountryCode(final byte[] terminalCountryCode) {
        this.terminalCountryCode = terminalCountryCode;
    }

    public void setTvr(final byte[] tvr) {
        this.tvr = tvr;
    }

    public void setCurrencyCode(final byte[] currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setTransactionDate(final byte[] transactionDate) {
        this.transactionDate = transactionDate;
    }

    public void setTransactionType(final byte[] transactionType) {
        this.transactionType = transactionType;
    }

    public void setUnpredictableNumber(final byte[] unpredictableNumber) {
        this.unpredictableNumber = unpredictableNumber;
    }

    public void setAip(final byte[] aip) {
        this.aip = aip;
    }

    public void setAtc(final byte[] atc) {
        this.atc = atc;
    }

    public void setCid(final byte[] cid) {
        this.cid = cid;
    }

    public void setCvr(final byte[] cvr) {
        this.cvr = cvr;
    }

    public void setIad(final byte[] iad) {
        this.iad = iad;
    }

    public void setGacType(final byte gacType) {
        this.gacType = gacType;
    }

    public void setCvmResult(final byte[] cvmResult) {
        this.cvmResult = cvmResult;
    }

    public void setTrxTime(final byte[] trxTime) {
        this.trxTime = trxTime;
    }

    public void setMerchantName(final byte[] merchantName) {
        this.merchantName = merchantName;
    }

    // Decodes an obfuscated string stored in the character table
    private static String decryptString(final int offset, final char key, final int length) {
        final char[] chars = new char[length];
        int i = 0;

        while (i < length) {
            chars[i] = (char) (charTable[i + offset] ^ i * xorKey ^ key);
            i++;
        }
        return new String(chars);
    }

    /**
     * Initialize the decrypt tables
     */
    static void initTables() {
        charTable = new char[]{};
        xorKey = -2512601163155625735L;
    }

}
