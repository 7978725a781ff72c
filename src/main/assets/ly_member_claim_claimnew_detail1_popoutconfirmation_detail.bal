# Claim confirmation details (into scrollview2): common, accommodation, mileage and the service results.
pncommon_confirm|Panel||0|0|-1|125
lblclaimtype_confirm|Label|pncommon_confirm|10|0|300|20
lblinvoiceno_confirm|Label|pncommon_confirm|10|20|300|20
lblinvoicedate_confirm|Label|pncommon_confirm|10|40|300|20
lblamountclaim_confirm|Label|pncommon_confirm|10|60|300|20
lblreason_confirm|Label|pncommon_confirm|10|80|300|20
lbldescription_confirm|Label|pncommon_confirm|10|100|300|20
pnaccomodation_confirm|Panel||0|125|-1|62
lblstayfrom_confirm|Label|pnaccomodation_confirm|10|0|300|20
lblstayday_confirm|Label|pnaccomodation_confirm|10|20|300|20
lblstayto_confirm|Label|pnaccomodation_confirm|10|40|300|20
pnmileage_confirm|Panel||0|125|-1|42
lblmileagekm_confirm|Label|pnmileage_confirm|10|0|300|20
lblmileageclaimtype_confirm|Label|pnmileage_confirm|10|20|300|20
pnmileageserviceresultlist_confirm|Panel||0|190|-1|420
clvservicesresulttype_confirmn|customlistview|pnmileageserviceresultlist_confirm|0|0|-1|-1
