/*
 * Packs multiplayer messages given as int lists into byte arrays and unpacks them again, with the
 * first value as the message type. Types 40 and 47 carry one or two 16-bit values through Tools'
 * short conversion, and every other type sends each value as a single byte.
 */
package com.fenlavex.utils.multiplayer;

import com.fenlavex.utils.Tools;

public class BomberEncoding {
    static byte[] msgBuf;
    static byte[] msgBuf1 = new byte[1];
    static byte[] msgBuf4 = new byte[4];
    static byte[] msgBuf5 = new byte[5];
    static byte[] msgBuf6 = new byte[6];
    static byte[] msgBuf3 = new byte[3];
    static byte[] msgBuf7 = new byte[7];
    static byte[] msgBuf9 = new byte[9];
    static byte[] msgBuf10 = new byte[10];
    static byte[] msgBuf14 = new byte[14];
    static byte[] intBuf = new byte[4];

    /**
     * For types 40 and 47 this returns a shared static buffer, so the next call of the same type
     * overwrites it; send or copy the result first. Other types get a fresh array. An empty nums
     * throws on nums[0].
     */
    static public byte[] encodeMessage(int... nums){
        byte[] msgBuf;
        switch(nums[0]){ //based on type
            case 40: // type, id, two shorts
                msgBuf = msgBuf6;
                msgBuf[0] = (byte) nums[0];
                msgBuf[1] = (byte) nums[1];
                // The cast keeps only the low 16 bits, so 70000 is sent as 4464.
                byte[] x = Tools.shortToBytes((short) nums[2]);
                msgBuf[2] = x[0];
                msgBuf[3] = x[1];
                byte[] y = Tools.shortToBytes((short) nums[3]);
                msgBuf[4] = y[0];
                msgBuf[5] = y[1];
                break;
            case 47: // type, id, one short
                msgBuf = msgBuf4;
                msgBuf[0] = (byte) nums[0];
                msgBuf[1] = (byte) nums[1];
                byte[] index = Tools.shortToBytes((short) nums[2]);
                msgBuf[2] = index[0];
                msgBuf[3] = index[1];
                break;
            default:
                msgBuf = new byte[nums.length];
                for (int i = 0; i < nums.length; i++) {
                    // Each value is cut to a signed byte, so 200 becomes -56, and decodeMessage
                    // gives back -56.
                    msgBuf[i] = (byte) nums[i];
                }
                break;
        }

        return msgBuf;
    }

    static public int[] decodeMessage(byte[] message){
        int[] nums;
        switch(message[0]){ //based on type
            case 40:
                return new int[]{message[0], message[1], Tools.bytesToShort(new byte[]{message[2], message[3]}), Tools.bytesToShort(new byte[]{message[4], message[5]})};
            case 47:
                return new int[]{message[0], message[1], Tools.bytesToShort(new byte[]{message[2], message[3]})};
            default:
                nums = new int[message.length];
                for (int i = 0; i < nums.length; i++) {
                    nums[i] = message[i];
                }
                break;
        }
        return nums;
    }
}
