# Vaccine declaration: title bar (back, title) and the tab strip that holds the scroll page.
btnback|Button||0|0|60|44|Back
lbltitle|Label||70|0|250|44|Vaccine Declaration||textsize=20
tabstrip1|TabStrip||0|44|-1|-1
