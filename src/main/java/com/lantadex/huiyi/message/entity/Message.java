/*
 * Holds one message record as plain fields with getters and setters, and lets it cross process or
 * component boundaries as an Android Parcelable. writeToParcel flattens the fields into a Parcel
 * in a fixed sequence. The Parcel constructor, reached through CREATOR, reads them back in that
 * same sequence to rebuild an equal object. The two methods share nothing beyond the fields, so
 * their matching order is the only contract between them.
 */
package com.lantadex.huiyi.message.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 消息
 */

public class Message implements Parcelable {
    private long gmtModify;
    private long gmtCreate;
    private int id;
    private int corpId;
    private int unionId;
    private int userId;
    private long pushMsgId;
    private long pointId;
    private int status;
    private int newMsg;
    private int msgType;
    private String title;
    private String body;
    private long receiveDate;
    private String cardNo;
    private String cardType;
    private String patientId;
    private String thirdPointId;
    private String billNo;
    private boolean canRedirect;
    /**
     * Structured detail of the message. It is not written to or read from a Parcel, so an instance
     * rebuilt through CREATOR has it null.
     */
    private MessageItem items;
    private String img;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public long getGmtModify() {
        return gmtModify;
    }

    public void setGmtModify(long gmtModify) {
        this.gmtModify = gmtModify;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCorpId() {
        return corpId;
    }

    public void setCorpId(int corpId) {
        this.corpId = corpId;
    }

    public int getUnionId() {
        return unionId;
    }

    public void setUnionId(int unionId) {
        this.unionId = unionId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public long getPushMsgId() {
        return pushMsgId;
    }

    public void setPushMsgId(long pushMsgId) {
        this.pushMsgId = pushMsgId;
    }

    public long getPointId() {
        return pointId;
    }

    public void setPointId(long pointId) {
        this.pointId = pointId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getNewMsg() {
        return newMsg;
    }

    public void setNewMsg(int newMsg) {
        this.newMsg = newMsg;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public long getReceiveDate() {
        return receiveDate;
    }

    public void setReceiveDate(long receiveDate) {
        this.receiveDate = receiveDate;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getThirdPointId() {
        return thirdPointId;
    }

    public void setThirdPointId(String thirdPointId) {
        this.thirdPointId = thirdPointId;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public boolean isCanRedirect() {
        return canRedirect;
    }

    public void setCanRedirect(boolean canRedirect) {
        this.canRedirect = canRedirect;
    }

    public MessageItem getItems() {
        return items;
    }

    public void setItems(MessageItem items) {
        this.items = items;
    }

    /**
     * Returns 0 because no field is a file descriptor, so the parcel carries no special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 21 values, and this sequence is the format; img comes after canRedirect rather than
     * in declaration order. Any field added, removed or moved must change the Parcel constructor
     * at the same position, or every later read picks up the wrong bytes and types.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.gmtModify);
        dest.writeLong(this.gmtCreate);
        dest.writeInt(this.id);
        dest.writeInt(this.corpId);
        dest.writeInt(this.unionId);
        dest.writeInt(this.userId);
        dest.writeLong(this.pushMsgId);
        dest.writeLong(this.pointId);
        dest.writeInt(this.status);
        dest.writeInt(this.newMsg);
        dest.writeInt(this.msgType);
        dest.writeString(this.title);
        dest.writeString(this.body);
        dest.writeLong(this.receiveDate);
        // The flag travels as one byte: true becomes 1 and false becomes 0.
        dest.writeByte(this.canRedirect ? (byte) 1 : (byte) 0);
        dest.writeString(this.img);
        dest.writeString(this.cardNo);
        dest.writeString(this.cardType);
        dest.writeString(this.patientId);
        dest.writeString(this.thirdPointId);
        dest.writeString(this.billNo);
    }

    /**
     * Leaves every field at its default (zero, false or null), to be filled through the setters.
     */
    public Message() {
    }

    /**
     * Mirrors writeToParcel read for read. The Parcel cursor advances with each call, so skipping
     * or reordering one read shifts every value after it.
     */
    protected Message(Parcel in) {
        this.gmtModify = in.readLong();
        this.gmtCreate = in.readLong();
        this.id = in.readInt();
        this.corpId = in.readInt();
        this.unionId = in.readInt();
        this.userId = in.readInt();
        this.pushMsgId = in.readLong();
        this.pointId = in.readLong();
        this.status = in.readInt();
        this.newMsg = in.readInt();
        this.msgType = in.readInt();
        this.title = in.readString();
        this.body = in.readString();
        this.receiveDate = in.readLong();
        // Any nonzero byte counts as true, so the 1 or 0 written for canRedirect round-trips
        // exactly.
        this.canRedirect = in.readByte() != 0;
        this.img = in.readString();
        this.cardNo = in.readString();
        this.cardType = in.readString();
        this.patientId = in.readString();
        this.thirdPointId = in.readString();
        this.billNo = in.readString();
    }

    /**
     * Android looks up this factory by this exact name to rebuild Message objects from a Parcel.
     * createFromParcel delegates to the protected constructor, and newArray only allocates an
     * array of nulls.
     */
    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel source) {
            return new Message(source);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
}
