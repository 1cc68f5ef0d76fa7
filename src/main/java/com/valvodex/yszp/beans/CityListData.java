/*
 * Holds a parsed city-list response: a status and a message, plus a Data payload with a hot-city
 * list and the cities grouped into one list per letter from A to Z. Each entry in both parts is a
 * ConfigData. Data and Umbum are non-static inner classes, so creating one directly with new needs
 * an enclosing CityListData instance. The accessors return and store list references as they are,
 * with no copying and no null checks.
 */
package com.valvodex.yszp.beans;

import java.util.List;

public class CityListData {
    /**
     * The payload; null until it is set.
     */
    Data data;
    String msg;
    /**
     * The status is kept as a string, so callers compare it as text rather than as a number.
     */
    String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the payload object itself; its cityhot and citylist may each be null.
     */
    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Keeps the highlighted cities apart from the full grouping by letter.
     */
    public class Data {
        /**
         * A flat list of hot cities, separate from the letter lists in citylist.
         */
        List<ConfigData> cityhot;
        /**
         * The grouping by letter; to find a city, a caller first reads the list for its letter.
         */
        Umbum citylist;

        /**
         * May be null, in which case no letter list can be reached.
         */
        public Umbum getCitylist() {
            return citylist;
        }

        public void setCitylist(Umbum citylist) {
            this.citylist = citylist;
        }

        public List<ConfigData> getCityhot() {
            return cityhot;
        }

        public void setCityhot(List<ConfigData> cityhot) {
            this.cityhot = cityhot;
        }
    }

    // Cities grouped by initial letter; field names match the JSON keys
    public class Umbum {

        /**
         * Each letter field stays null unless a list was set for that letter, so callers must
         * check for null before iterating.
         */
        List<ConfigData> A;
        List<ConfigData> B;
        List<ConfigData> C;
        List<ConfigData> D;
        List<ConfigData> E;
        List<ConfigData> F;
        List<ConfigData> G;
        List<ConfigData> H;
        List<ConfigData> I;
        List<ConfigData> J;
        List<ConfigData> K;
        List<ConfigData> L;
        List<ConfigData> M;
        List<ConfigData> N;
        List<ConfigData> O;
        List<ConfigData> P;
        List<ConfigData> Q;
        List<ConfigData> R;
        List<ConfigData> S;
        List<ConfigData> T;
        List<ConfigData> U;
        List<ConfigData> V;
        List<ConfigData> W;
        List<ConfigData> X;
        List<ConfigData> Y;
        List<ConfigData> Z;

        /**
         * Each getter returns the stored list itself, so changes a caller makes to it are seen
         * through the Umbum as well.
         */
        public List<ConfigData> getA() {
            return A;
        }

        /**
         * Each setter replaces that letter's list reference, and passing null clears it.
         */
        public void setA(List<ConfigData> list) {
            A = list;
        }

        public List<ConfigData> getB() {
            return B;
        }

        public void setB(List<ConfigData> list) {
            B = list;
        }

        public List<ConfigData> getC() {
            return C;
        }

        public void setC(List<ConfigData> list) {
            C = list;
        }

        public List<ConfigData> getD() {
            return D;
        }

        public void setD(List<ConfigData> list) {
            D = list;
        }

        public List<ConfigData> getE() {
            return E;
        }

        public void setE(List<ConfigData> list) {
            E = list;
        }

        public List<ConfigData> getF() {
            return F;
        }

        public void setF(List<ConfigData> list) {
            F = list;
        }

        public List<ConfigData> getG() {
            return G;
        }

        public void setG(List<ConfigData> list) {
            G = list;
        }

        public List<ConfigData> getH() {
            return H;
        }

        public void setH(List<ConfigData> list) {
            H = list;
        }

        public List<ConfigData> getI() {
            return I;
        }

        public void setI(List<ConfigData> list) {
            I = list;
        }

        public List<ConfigData> getJ() {
            return J;
        }

        public void setJ(List<ConfigData> list) {
            J = list;
        }

        public List<ConfigData> getK() {
            return K;
        }

        public void setK(List<ConfigData> list) {
            K = list;
        }

        public List<ConfigData> getL() {
            return L;
        }

        public void setL(List<ConfigData> list) {
            L = list;
        }

        public List<ConfigData> getM() {
            return M;
        }

        public void setM(List<ConfigData> list) {
            M = list;
        }

        public List<ConfigData> getN() {
            return N;
        }

        public void setN(List<ConfigData> list) {
            N = list;
        }

        public List<ConfigData> getO() {
            return O;
        }

        public void setO(List<ConfigData> list) {
            O = list;
        }

        public List<ConfigData> getP() {
            return P;
        }

        public void setP(List<ConfigData> list) {
            P = list;
        }

        public List<ConfigData> getQ() {
            return Q;
        }

        public void setQ(List<ConfigData> list) {
            Q = list;
        }

        public List<ConfigData> getR() {
            return R;
        }

        public void setR(List<ConfigData> list) {
            R = list;
        }

        public List<ConfigData> getS() {
            return S;
        }

        public void setS(List<ConfigData> list) {
            S = list;
        }

        public List<ConfigData> getT() {
            return T;
        }

        public void setT(List<ConfigData> list) {
            T = list;
        }

        public List<ConfigData> getU() {
            return U;
        }

        public void setU(List<ConfigData> list) {
            U = list;
        }

        public List<ConfigData> getV() {
            return V;
        }

        public void setV(List<ConfigData> list) {
            V = list;
        }

        public List<ConfigData> getW() {
            return W;
        }

        public void setW(List<ConfigData> list) {
            W = list;
        }

        public List<ConfigData> getX() {
            return X;
        }

        public void setX(List<ConfigData> list) {
            X = list;
        }

        public List<ConfigData> getY() {
            return Y;
        }

        public void setY(List<ConfigData> list) {
            Y = list;
        }

        public List<ConfigData> getZ() {
            return Z;
        }

        /**
         * Z is the last of the 26 letter slots; there is no slot for names outside A to Z.
         */
        public void setZ(List<ConfigData> list) {
            Z = list;
        }
    }
}
