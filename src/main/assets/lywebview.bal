# Report viewer: back, title, open the PDF, the report page.
btnback|Button||0|0|50|40|<
lbltitle|Label||55|0|180|40|||textsize=18
btnview|Button||240|0|80|40|PDF
wv1|WebView||0|45|-1|425
