/*
 * Holds the participant type and invite status of a video call, plus the enums that give call
 * signalling fields their numeric codes. setParticipantTypeFromValue maps an int by ordinal and
 * setInviteStatusFromValue by explicit value; each falls back to a default when the number matches
 * nothing. InviteUpdate bundles a status, a reject reason and a call type so they can be passed on
 * together.
 */
package com.JalsaNo.Util;

import java.io.Serializable;

public class RemoteVideo implements Serializable {

    public enum Type {info,normal,success,warning,error}

    public enum Timeout {SHORT,MEDIUM, LONG,STICKY}

    public EParticipantType participantType;
    public InviteStatus inviteStatus;

    public static class InviteUpdate {
        private RejectReason rejectReason;
        private final EParticipantType callType;
        private InviteStatus inviteStatus;

        public InviteUpdate(InviteStatus inviteStatus, RejectReason rejectReason, EParticipantType callType) {
            this.inviteStatus = inviteStatus;
            this.rejectReason = rejectReason;
            this.callType=callType;

        }

        public EParticipantType getCallType() {
            return callType;
        }

        public InviteStatus getInviteStatus() {
            return inviteStatus;
        }

        public RejectReason getRejectReason() {
            return rejectReason;
        }

    }


    /**
     * Members without an argument use their ordinal, so MissingToken is 2, MissingRole 3,
     * LiteralRejectionMessage 4 and ByUser 5; reordering the members changes these codes.
     */
    public enum RejectReason {
        None(0),
        BusyOnAnotherCall(1),
        MissingToken,
        MissingRole,
        LiteralRejectionMessage,
        ByUser;

        private final int value;
        RejectReason(int value) {
            this.value=value;
        }
        RejectReason(){this.value=ordinal();}
        public int getValue() { return value; }
    }



    /**
     * As in RejectReason, the no-argument constructor takes the ordinal: InvitationStatus 2,
     * RejectionReason 3, SubjectName 4, ParticipantType 5.
     */
    public enum EVideoCallTlvType {
        NONE_EndOfData(0),
        RoomName(1),
        InvitationStatus,
        RejectionReason,
        SubjectName,
        ParticipantType;
        private final int value;
        EVideoCallTlvType(int value) {
            this.value=value;
        }
        EVideoCallTlvType(){this.value=ordinal();}
        public int getValue() { return value; }


    }


    public enum EParticipantType {
        OneToOne,
        AdHoc,
        Group,
        None;
    }

    public enum InviteStatus {NoStatus(0),QueryVideo(1),ResponseApprove(2),ResponseReject(3);
        private final int value;
        InviteStatus(int value) {
            this.value=value;
        }
        public int getValue() { return value; }
    }





    /**
     * EParticipantType has no explicit codes, so the value is its ordinal: 2 gives Group, while -1
     * or 7 gives OneToOne.
     */
    public void setParticipantTypeFromValue(int selectedPrticipants) {
        if(selectedPrticipants >=0 && selectedPrticipants< EParticipantType.values().length){
            this.participantType= EParticipantType.values()[selectedPrticipants];
        }else{
            this.participantType=EParticipantType.OneToOne;
        }
    }


    /**
     * Matches on getValue, not ordinal; for example, 3 gives ResponseReject and 9 falls back to
     * NoStatus.
     */
    public void setInviteStatusFromValue(int selectedPrticipants) {
        for (InviteStatus type : InviteStatus.values()) {
            if (type.getValue() == selectedPrticipants) {
                this.inviteStatus=type;
                return;
            }
        }
        this.inviteStatus=InviteStatus.NoStatus;
    }

}
