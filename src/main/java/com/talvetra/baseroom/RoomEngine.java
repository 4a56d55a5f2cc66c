package com.talvetra.baseroom;

public class RoomEngine {

    public static final int ROLE_BROADCASTER = 1;

    public static final int ROLE_AUDIENCE = 2;

    private int role = ROLE_AUDIENCE;

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }
}
