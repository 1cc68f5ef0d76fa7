/*
 * Holds one response as a mutable bean: a set of status strings, a nested Data object and many
 * optional typed lists, each reachable only through its own getter and setter pair. No method
 * computes or checks anything; each setter stores the reference it receives and the matching
 * getter hands that same reference back, so a caller that mutates a returned list mutates the list
 * held here. Every reference field stays null until set, and no field's value depends on
 * another's, so the setters may be called in any order. The outer class and its inner Data both
 * implement Serializable, so a whole response can be written with Java serialization, provided
 * every object it holds is serializable too.
 */
package com.valvodex.yszp.beans;

import java.io.Serializable;
import java.util.List;

/**
 * With no explicit serialVersionUID, Java serialization derives the version id from the class's
 * structure, so adding, removing or retyping a field or member makes earlier serialized instances
 * fail to read back with an InvalidClassException.
 */
public class ZpResponse implements Serializable {
    /**
     * status, msg, APIStatus, code and status_code are five independent strings; the class never
     * copies one into another or checks them against each other, so a reader must test whichever
     * one the producer actually filled.
     */
    private String status;
    private String msg;
    /**
     * Holds an instance of the non-static inner class below, so building one needs an existing
     * ZpResponse, as in response.new Data().
     */
    private Data data;
    private String APIStatus;
    private String code;
    /**
     * Each list field is null, not empty, until its setter runs, so code that iterates one must
     * null-check it first; the setter keeps the caller's list instance rather than copying it.
     */
    private List<JobBean> jobBeans;
    private List<JobBeanSaved> jobBeanSaveds;
    private List<JobBeanSeeMe> jobBeanSeeMes;
    private List<CollegedataOut> collegedataOuts;
    private List<JobBeanManage> jobBeanManages;
    private List<CvBean> cvBeans;
    private List<InvieteComments> invieteComments;
    private List<Index4JobData> index4JobData;
    private SearchData searchData;
    private List<JobRecomment>jobRecomments;
    private List<MessageBean>messageBeans;
    private List<CvRecomment>cvRecomments;
    private List<CountZuihaokecheng>countZuihaokechengs;
    private List<CountJinpinkecheng>countJinpinkechengs;
    private List<CountXianshitehui>countXianshitehuis;
    private List<CountList>countLists;
    private List<CountSaved>countSaveds;
    private List<CountPayed>countPayeds;
    /**
     * Separate from Data's own token field; setting one leaves the other unchanged.
     */
    private String token;
    private List<CountBase>countBases;
    private List<MessageSaveDaoBean>messageSaveDaoBeanList;
    /**
     * Singular name unlike the other list fields, so its accessors are getProvince and
     * setProvince, whereas ZpResponse3 names the same list provinces.
     */
    private List<Province>province;
    private List<Sound>sounds;
    /**
     * The underscore is part of the name, so the accessors are getStatus_code and setStatus_code,
     * and any code that binds this field by name must use status_code exactly.
     */
    private String status_code;

    public List<Sound> getSounds() {
        return sounds;
    }

    public String getStatus_code() {
        return status_code;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

    public void setSounds(List<Sound> sounds) {
        this.sounds = sounds;
    }

    public List<Province> getProvince() {
        return province;
    }

    public void setProvince(List<Province> province) {
        this.province = province;
    }

    public List<MessageSaveDaoBean> getMessageSaveDaoBeanList() {
        return messageSaveDaoBeanList;
    }

    public void setMessageSaveDaoBeanList(List<MessageSaveDaoBean> messageSaveDaoBeanList) {
        this.messageSaveDaoBeanList = messageSaveDaoBeanList;
    }

    public List<CountBase> getCountBases() {
        return countBases;
    }

    public void setCountBases(List<CountBase> countBases) {
        this.countBases = countBases;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public List<CountPayed> getCountPayeds() {
        return countPayeds;
    }

    public void setCountPayeds(List<CountPayed> countPayeds) {
        this.countPayeds = countPayeds;
    }

    public List<CountSaved> getCountSaveds() {
        return countSaveds;
    }

    public void setCountSaveds(List<CountSaved> countSaveds) {
        this.countSaveds = countSaveds;
    }

    public List<CountList> getCountLists() {
        return countLists;
    }

    public void setCountLists(List<CountList> countLists) {
        this.countLists = countLists;
    }

    public List<CountXianshitehui> getCountXianshitehuis() {
        return countXianshitehuis;
    }

    public void setCountXianshitehuis(List<CountXianshitehui> countXianshitehuis) {
        this.countXianshitehuis = countXianshitehuis;
    }

    public List<CountJinpinkecheng> getCountJinpinkechengs() {
        return countJinpinkechengs;
    }

    public void setCountJinpinkechengs(List<CountJinpinkecheng> countJinpinkechengs) {
        this.countJinpinkechengs = countJinpinkechengs;
    }

    public List<CountZuihaokecheng> getCountZuihaokechengs() {
        return countZuihaokechengs;
    }

    public void setCountZuihaokechengs(List<CountZuihaokecheng> countZuihaokechengs) {
        this.countZuihaokechengs = countZuihaokechengs;
    }

    public List<CvRecomment> getCvRecomments() {
        return cvRecomments;
    }

    public void setCvRecomments(List<CvRecomment> cvRecomments) {
        this.cvRecomments = cvRecomments;
    }

    public List<MessageBean> getMessageBeans() {
        return messageBeans;
    }

    public void setMessageBeans(List<MessageBean> messageBeans) {
        this.messageBeans = messageBeans;
    }

    public List<JobRecomment> getJobRecomments() {
        return jobRecomments;
    }

    public void setJobRecomments(List<JobRecomment> jobRecomments) {
        this.jobRecomments = jobRecomments;
    }

    public SearchData getSearchData() {
        return searchData;
    }

    public void setSearchData(SearchData searchData) {
        this.searchData = searchData;
    }

    public List<Index4JobData> getIndex4JobData() {
        return index4JobData;
    }

    public void setIndex4JobData(List<Index4JobData> index4JobData) {
        this.index4JobData = index4JobData;
    }

    public List<InvieteComments> getInvieteComments() {
        return invieteComments;
    }

    public void setInvieteComments(List<InvieteComments> invieteComments) {
        this.invieteComments = invieteComments;
    }

    public List<CvBean> getCvBeans() {
        return cvBeans;
    }

    public void setCvBeans(List<CvBean> cvBeans) {
        this.cvBeans = cvBeans;
    }

    public List<JobBeanManage> getJobBeanManages() {
        return jobBeanManages;
    }

    public void setJobBeanManages(List<JobBeanManage> jobBeanManages) {
        this.jobBeanManages = jobBeanManages;
    }

    public List<CollegedataOut> getCollegedataOuts() {
        return collegedataOuts;
    }

    public void setCollegedataOuts(List<CollegedataOut> collegedataOuts) {
        this.collegedataOuts = collegedataOuts;
    }

    public List<JobBeanSeeMe> getJobBeanSeeMes() {
        return jobBeanSeeMes;
    }

    public void setJobBeanSeeMes(List<JobBeanSeeMe> jobBeanSeeMes) {
        this.jobBeanSeeMes = jobBeanSeeMes;
    }

    public List<JobBeanSaved> getJobBeanSaveds() {
        return jobBeanSaveds;
    }

    public void setJobBeanSaveds(List<JobBeanSaved> jobBeanSaveds) {
        this.jobBeanSaveds = jobBeanSaveds;
    }

    public List<JobBean> getJobBeans() {
        return jobBeans;
    }

    public void setJobBeans(List<JobBean> jobBeans) {
        this.jobBeans = jobBeans;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAPIStatus() {
        return APIStatus;
    }

    public void setAPIStatus(String APIStatus) {
        this.APIStatus = APIStatus;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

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
     * Being a non-static inner class, each Data keeps a hidden reference to its enclosing
     * ZpResponse, so it can only be created from an outer instance, and serializing a Data on its
     * own also serializes that whole ZpResponse.
     */
    public class Data implements Serializable {
        /**
         * These fields have no access modifier, so code in the same package can read and write
         * them directly, bypassing the accessors below.
         */
        List<ConfigData> position;
        List<ConfigData> salary;
        List<ConfigData> city;
        List<ConfigData> scale;
        List<ConfigData> educ;
        Expects expects;
        Resumes resumes;
        List<Undergo> undergo;
        List<ConfigData> expose;
        /**
         * identity, info and cityversion are Integer rather than int, so they stay null when
         * unset; assigning a getter result to an int unboxes it and throws NullPointerException on
         * null.
         */
        Integer identity;
        UserBean user;
        Integer info;
        Integer cityversion;
        /**
         * Independent of the outer ZpResponse token; nothing here keeps the two in step.
         */
        String token;
        IndexData indexdata;
        School school;
        /**
         * A primitive long, so an unset time reads 0 and cannot be told apart from an explicit 0,
         * unlike the nullable Integer fields.
         */
        long time;
        String style;
        String phone;
        String weixin;
        /**
         * A list of strings despite the singular name; getName returns the held list itself, or
         * null if it was never set.
         */
        List<String>name;
        String templet_data;
        String token_type;
        /**
         * expires_in is kept as a String, not a number, so any arithmetic on it needs a parse,
         * which throws NumberFormatException on non-numeric text.
         */
        String expires_in;
        String access_token;
        String weixin_name;

        public String getWeixin_name() {
            return weixin_name;
        }

        public void setWeixin_name(String weixin_name) {
            this.weixin_name = weixin_name;
        }

        public String getAccess_token() {
            return access_token;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }

        public String getToken_type() {
            return token_type;
        }

        public void setToken_type(String token_type) {
            this.token_type = token_type;
        }

        public String getExpires_in() {
            return expires_in;
        }

        public void setExpires_in(String expires_in) {
            this.expires_in = expires_in;
        }

        public String getTemplet_data() {
            return templet_data;
        }

        public void setTemplet_data(String templet_data) {
            this.templet_data = templet_data;
        }

        public List<String> getName() {
            return name;
        }

        public void setName(List<String> name) {
            this.name = name;
        }

        public String getWeixin() {
            return weixin;
        }

        public void setWeixin(String weixin) {
            this.weixin = weixin;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getStyle() {
            return style;
        }

        public void setStyle(String style) {
            this.style = style;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public IndexData getIndexdata() {
            return indexdata;
        }

        public void setIndexdata(IndexData indexdata) {
            this.indexdata = indexdata;
        }

        public School getSchool() {
            return school;
        }

        public void setSchool(School school) {
            this.school = school;
        }

        /**
         * An ordinary field like the others despite sitting among the accessors; it is a String,
         * whereas the outer ZpResponse field of the same name holds this Data object.
         */
        String data;

        public Expects getExpects() {
            return expects;
        }

        public void setExpects(Expects expects) {
            this.expects = expects;
        }

        public Resumes getResumes() {
            return resumes;
        }

        public void setResumes(Resumes resumes) {
            this.resumes = resumes;
        }

        public List<ConfigData> getPosition() {
            return position;
        }

        public void setPosition(List<ConfigData> position) {
            this.position = position;
        }

        public List<ConfigData> getCity() {
            return city;
        }

        public void setCity(List<ConfigData> city) {
            this.city = city;
        }

        public List<ConfigData> getScale() {
            return scale;
        }

        public void setScale(List<ConfigData> scale) {
            this.scale = scale;
        }

        public List<ConfigData> getSalary() {
            return salary;
        }

        public void setSalary(List<ConfigData> salary) {
            this.salary = salary;
        }

        public List<Undergo> getUndergo() {
            return undergo;
        }

        public void setUndergo(List<Undergo> undergo) {
            this.undergo = undergo;
        }

        public List<ConfigData> getEduc() {
            return educ;
        }

        public void setEduc(List<ConfigData> educ) {
            this.educ = educ;
        }

        public List<ConfigData> getExpose() {
            return expose;
        }

        public void setExpose(List<ConfigData> expose) {
            this.expose = expose;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public Integer getIdentity() {
            return identity;
        }

        public void setIdentity(Integer identity) {
            this.identity = identity;
        }

        public Integer getInfo() {
            return info;
        }

        public void setInfo(Integer info) {
            this.info = info;
        }

        public Integer getCityversion() {
            return cityversion;
        }

        public void setCityversion(Integer cityversion) {
            this.cityversion = cityversion;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        /**
         * Returns the string field, so response.getData().getData() reads this body's data text,
         * and throws NullPointerException when the outer data was never set.
         */
        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}
