package com.lantadex.huiyi.devices;

import static org.junit.Assert.assertEquals;

import com.lantadex.huiyi.AppScreens;
import com.lantadex.huiyi.common.app.HuiyiApplication;
import com.lantadex.huiyi.devices.utils.PdfReportGenerator;
import com.lowagie.text.pdf.PdfReader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The ECG card's PDF report: a page for each 3750 samples kept (one in four of those measured). */
public class EcgReportTest extends AppScreens {

    private int pages(int samples) throws Exception {
        List<Float> ecg = new ArrayList<>();
        for (int i = 0; i < samples; i++) {
            ecg.add((float) Math.sin(i / 20.0));
        }
        File pdf = File.createTempFile("ecg", ".pdf");
        pdf.deleteOnExit();
        PdfReportGenerator generator = new PdfReportGenerator();
        generator.generatePdf(HuiyiApplication.getInstance(), "张三", 36, "男", 30, 72, ecg, "2026-12-16 10:00", pdf.getPath());
        assertEquals(pdf.getPath(), generator.getPdfPath());
        PdfReader reader = new PdfReader(generator.getPdfPath());
        try {
            return reader.getNumberOfPages();
        } finally {
            reader.close();
        }
    }

    @Test
    public void pagesForTheSampleCount() throws Exception {
        // 15000 samples keep 3750: one full page
        assertEquals(1, pages(15000));
        // 30004 keep 7501: two full pages and one sample on a third
        assertEquals(3, pages(30004));
    }
}
