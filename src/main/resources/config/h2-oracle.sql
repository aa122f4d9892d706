-- Stand-in for the Oracle database in H2 (Oracle mode): the sequence that CommonDao reads, and the
-- part of Oracle's ALL_SEQUENCES view that Hibernate's Oracle dialect reads on schema update.
CREATE SEQUENCE IF NOT EXISTS BPS_OLAP_COMMON_SEQ;
CREATE VIEW IF NOT EXISTS ALL_SEQUENCES AS SELECT SEQUENCE_NAME, MINIMUM_VALUE MIN_VALUE,
	MAXIMUM_VALUE MAX_VALUE, INCREMENT INCREMENT_BY FROM INFORMATION_SCHEMA.SEQUENCES;
