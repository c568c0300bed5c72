/*
 * Builds a NormalReportPDFData from the user details, average heart rate, ECG samples and report
 * date, then hands it to NormalReportPDFCreator to write the PDF at pdfPath. The creator is kept
 * in a field so getPdfPath can report where it wrote.
 */
package com.lantadex.huiyi.devices.utils;

import android.content.Context;

import com.torvolio.pdf.normal.NormalReportPDFCreator;
import com.torvolio.pdf.normal.NormalReportPDFData;

import java.util.List;

public class PdfReportGenerator {

    private NormalReportPDFData reportData;   // 创建用来生成 PDF 的数据

    private NormalReportPDFCreator pdfCreator;

    /**
     * Each call replaces both fields, so getPdfPath reflects the latest report.
     */
    public void generatePdf(Context context, String name, int age, String sex, int duration, int averageBpm,
                            List<Float> ecgData, String reportDateStr, String pdfPath) {
        // 表格标题
        reportData = new NormalReportPDFData();
        reportData.setTitle("心电图报告");       // 单纯用来显示表格标题
        // 用户基本信息
        reportData.setName(name);               // 用户姓名
        reportData.setAge(age);                 // 用户年龄
        reportData.setSex(sex);                 // 用户性别
        reportData.setDuration(duration);      // 测量时间
        reportData.setAvebpm(averageBpm);               // 平均心率
        // 心电图数据
        reportData.setEcgdata(ecgData);

        // 报告时间
        reportData.setReportTime(reportDateStr);

        // 生成PDF
        pdfCreator = new NormalReportPDFCreator(context, reportData, pdfPath);
        pdfCreator.createPdf();
    }

    /**
     * Precondition: generatePdf must have run first; before that pdfCreator is null.
     */
    public String getPdfPath() {
        return pdfCreator.getPDFPath();
    }
}
