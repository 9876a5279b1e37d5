/*
 * Holds one slice of a pie chart: a color int, a float value, a label string and a maxNum. Its
 * fields are public, so the getters and setters are not the only access path.
 */
package tom.chemabanguser.bean;

public class Pie {

    public int maxNum;
    public int PieColor;
    public float PieValue;
    public String PieString;

    /**
     * maxNum is not a parameter here and stays 0 unless setMaxNum is called later.
     */
    public Pie(int PieColor, float PieValue, String PieString){
        this.PieColor = PieColor;
        this.PieValue = PieValue;
        this.PieString = PieString;
    }

    public Pie() {
    }

    public int getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public int getPieColor() {
        return PieColor;
    }
    public void setPieColor(int pieColor) {
        PieColor = pieColor;
    }
    public float getPieValue() {
        return PieValue;
    }
    public void setPieValue(float pieValue) {
        PieValue = pieValue;
    }
    public String getPieString() {
        return PieString;
    }
    public void setPieString(String pieString) {
        PieString = pieString;
    }
}
